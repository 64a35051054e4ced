package com.elmelix.mp3jianji.draw;

import com.elmelix.mp3jianji.selmusic.Song;

/**
 * 本地视频：与本地歌曲的字段相同（名称、修改时间、路径、时长、大小）
 */
public class VideoEntity extends Song {
}
