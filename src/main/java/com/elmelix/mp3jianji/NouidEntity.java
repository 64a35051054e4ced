package com.elmelix.mp3jianji;

/**
 * 按设备号查询用户的返回（整个JSON），与UserInfoEntity同一个返回，只取uid作为"token_no"。
 */
public class NouidEntity extends UserInfoEntity {
}
