/*
 * Lets a user upload a screenshot of an app-store comment and submit it for review. The
 * instruction texts come from a PriceEntity passed in the intent or, without one, from the price
 * request. Startup resolves the user id from the stored token, or else from a lookup by the stored
 * device id; with neither, it opens RegisterActivity. Picking an image goes through a
 * storage-permission check, the system picker and a MediaStore lookup, which stores the file path
 * and enables send. Sending compresses and Base64-encodes the file on a worker thread, uploads it,
 * then posts the returned address through uploadComment, and setUploadBtn turns send back on after
 * failures and after the final reply.
 */
package com.elmelix.mp3jianji;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.elmelix.mp3jianji.databinding.CommentUploadActivityBinding;
import com.elmelix.mp3jianji.request.RetrofitUtil;
import com.elmelix.mp3jianji.util.Base64Util;
import com.elmelix.mp3jianji.util.CompressImgUtil;
import com.elmelix.mp3jianji.util.DateTimeUtil;
import com.elmelix.mp3jianji.util.GsonUtil;
import com.elmelix.mp3jianji.util.LogUtil;
import com.elmelix.mp3jianji.util.MainUtil;
import com.elmelix.mp3jianji.util.MobileInfoUtil;
import com.elmelix.mp3jianji.util.PackageUtil;
import com.elmelix.mp3jianji.util.ScreenUtil;
import com.elmelix.mp3jianji.widget.dialog.DetailsDialog;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentUploadActivity extends BaseActivity {

    /**
     * Assigned in getLayoutRes; every other method reads its views, so they rely on that having
     * run first.
     */
    CommentUploadActivityBinding binding;

    /**
     * path stays empty until a picture is picked, and send refuses to run while it is empty. uid
     * is the id sent with every request. deviceId is only read when no PriceEntity came with the
     * intent.
     */
    private String path = "", uid, deviceId;
    /**
     * Request code handed to the picker and matched again in onActivityResult.
     */
    public static final int CHOOSE_PIC = 0x100;

    @Override
    protected View getLayoutRes() {
        binding = CommentUploadActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        // Pushes the title bar down by the status bar height so the two do not overlap.
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        binding.tvToAppStore.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.tvToAppStore.getPaint().setAntiAlias(true);
        binding.includeToolbar.titleBar.setTitleText("免费去广告");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> finish());
        MobileInfoUtil.getDeviceId();
        // Send stays disabled until onActivityResult has a usable image path.
        binding.tvSend.setEnabled(false);
        PriceEntity data = (PriceEntity) getIntent().getSerializableExtra("data");
        // Without a usable extra, the instructions must come from the network, and that needs a
        // uid first.
        if (data == null || data.getFangan() == null) {
            uid = MainUtil.getInstance().getString("token");
            deviceId = MainUtil.getInstance().getString("device_id");
            // With neither a token nor a device id no request can be made, so the registration
            // screen is opened and nothing else is loaded.
            if (isEmpty(this.uid) && isEmpty(deviceId)) {
                startActivity(RegisterActivity.class);
                return;
            }
            // A device id alone needs getUid to turn it into a uid before getAd can run; getUid
            // calls getAd itself on success.
            if (isEmpty(uid)) {
                getUid();
            } else getAd();
        } else {
            // The extra already carries the instruction texts, so no request is made and uid comes
            // from the token alone.
            uid = MainUtil.getInstance().getString("token");
            // The description is HTML rendered by Html.fromHtml; the second line joins the two
            // notes with no separator.
            binding.tvInfo1.setText(Html.fromHtml(data.getFangan().getJietumiaoshu()));
            binding.tvInfo2.setText(data.getFangan().getZhushi1() + data.getFangan().getZhushi2());
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void setData() {
    }

    /**
     * Looks up the user by device id. Only status 0 counts as success; the uid is then kept and
     * getAd runs. Any other status shows the server message, and a missing body or bad JSON is
     * only logged.
     */
    private void getUid() {
        RetrofitUtil.getUserRequest()
                .getUserInfoByDeviceId("info", PackageUtil.getPackageName(this), deviceId)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // Retrofit gives a null body for a non-2xx reply, so this throws
                            // NullPointerException, which the catch below absorbs.
                            String jsonStr = response.body().string();
                            LogUtil.e(jsonStr);
                            Type type = new TypeToken<UserInfoEntity>() {
                            }.getType();
                            UserInfoEntity entity = GsonUtil.getInstance().fromJson(jsonStr, type);
                            if (entity.getStatus() == 0) {
                                uid = entity.getUid();
                                getAd();
                            } else showShortToast(entity.getMsg());
                        } catch (IOException | NullPointerException | JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        showShortToast(R.string.load_result_fail);
                    }
                });
    }

    /**
     * Requests the price plans for this package, uid and channel, and fills the two instruction
     * texts from the first plan only. An empty list, a failed result or a failed call leaves the
     * texts as laid out.
     */
    private void getAd() {
        // The channel is sent with underscores removed, so a_b becomes ab; uploadComment sends it
        // unchanged.
        String channel = PackageUtil.getChannel(this).replace("_", "");
        RetrofitUtil.getUserRequest().getPrice(PackageUtil.getPackageName(this), uid, channel)
                .enqueue(new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String jsonStr = response.body().string();
                            LogUtil.e(jsonStr);
                            ResultEntity entity = parseResult(jsonStr);
                            // A null from parseResult means the reply could not be read as a
                            // result, so nothing is shown.
                            if (entity == null) return;
                            if (entity.isSuccess()) {
                                Type type = new TypeToken<List<PriceEntity>>() {
                                }.getType();
                                List<PriceEntity> data = (List<PriceEntity>) parseData(jsonStr, type);
                                if (data == null) return;
                                if (data.size() > 0) {
                                    PriceEntity priceEntity = data.get(0);
                                    // A plan without a fangan block is skipped rather than
                                    // dereferenced.
                                    if (priceEntity != null && priceEntity.getFangan() != null) {
                                        binding.tvInfo1.setText(Html.fromHtml(priceEntity.getFangan().getJietumiaoshu()));
                                        binding.tvInfo2.setText(priceEntity.getFangan().getZhushi1() + priceEntity.getFangan().getZhushi2());
                                    }
                                }
                            } else {
                                entity.getError();
                            }

                        } catch (IOException | NullPointerException | JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                    }
                });
    }

    @Override
    public void onViewClicked() {
        // Tapping the picture asks for both storage permissions before it opens the gallery
        // picker.
        binding.imgPic.setOnClickListener(v -> Dexter.withContext(getApplicationContext())
                .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // A permanent denial can no longer be requested, so a dialog is shown
                        // instead. A plain denial matches neither branch and does nothing.
                        if (report.isAnyPermissionPermanentlyDenied())
                            DetailsDialog.showDetailsDialog(CommentUploadActivity.this);
                        else if (report.areAllPermissionsGranted()) {
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("image/*");
                            startActivityForResult(intent, CHOOSE_PIC);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Goes straight to the system prompt without showing an explanation first.
                        token.continuePermissionRequest();
                    }
                }).onSameThread().check());
        binding.tvToAppStore.setOnClickListener(v -> PackageUtil.goAppShop(this));
        binding.tvSend.setOnClickListener(v -> {
            if (isEmpty(path)) {
                showShortToast("请上传评论截图！");
                return;
            }
            // Disabled for the whole upload so a second tap cannot send twice; each failure path
            // below, and uploadComment, turn it back on through setUploadBtn.
            binding.tvSend.setEnabled(false);
            // Compression and file reading run off the UI thread; the network call is enqueued
            // from here and answers through its callback.
            new Thread(() -> {
                String filePath = CompressImgUtil.compressImg(CommentUploadActivity.this, path, 2000, 2000, 100);
                // An empty result means compression failed, so send is re-enabled and nothing is
                // uploaded.
                if (isEmpty(filePath)) {
                    setUploadBtn();
                    return;
                }
                String imgBase64 = "";
                try {
                    imgBase64 = Base64Util.encode(Base64Util.readFileByBytes(filePath));
                } catch (IOException e) {
                    setUploadBtn();
                    e.printStackTrace();
                    return;
                }
                // The uid field: the stored token, or the uid getUid resolved from the device id.
                RetrofitUtil.getUserRequest()
                        .uploadCommentImg("base64", PackageUtil.getPackageName(this), uid, imgBase64)
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                try {
                                    String jsonStr = response.body().string();
                                    LogUtil.e(jsonStr);
                                    Type type = new TypeToken<UploadImgEntity>() {
                                    }.getType();
                                    UploadImgEntity upload = GsonUtil.getInstance().fromJson(jsonStr, type);
                                    // Status 0 means the image was stored and getDizhi holds its
                                    // address. The comment is then submitted with that address,
                                    // and send stays disabled until uploadComment gets an answer.
                                    if (upload.getStatus() == 0) {
                                        String url = upload.getDizhi();
                                        uploadComment(url);
                                    } else {
                                        setUploadBtn();
                                        showShortToast(upload.getMsg());
                                    }
                                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                                    setUploadBtn();
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                setUploadBtn();
                            }
                        });
            }).start();
        });
    }

    /**
     * Posts the uploaded image address with uid and the raw channel. Send is re-enabled as soon as
     * any reply arrives. On success the current date from DateTimeUtil is stored under
     * last_show_ad_time; otherwise the server message or a data-fail toast is shown.
     */
    final void uploadComment(String url) {
        RetrofitUtil.getUserRequest()
                .updateComment(PackageUtil.getPackageName(this), url, uid, "", PackageUtil.getChannel(this)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Re-enabled before parsing so the button is usable whatever the reply holds.
                setUploadBtn();
                try {
                    String jsonStr = response.body().string();
                    LogUtil.e(jsonStr);
                    ResultEntity entity = parseResult(jsonStr);
                    if (entity == null) showShortToast(R.string.data_fail);
                    else {
                        if (entity.isSuccess()) {
                            showShortToast("发送成功！审核通过后重启应用方能生效。");
                            MainUtil.getInstance().putString("last_show_ad_time", DateTimeUtil.getCurrentTime_ymd());
                        } else showShortToast(entity.getMsg());
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                setUploadBtn();
            }
        });
    }

    /**
     * Called from the worker thread as well as from callbacks, so the change is posted to the UI
     * thread.
     */
    final void setUploadBtn() {
        runOnUiThread(() -> binding.tvSend.setEnabled(true));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_PIC:
                    // A result without an intent carries no image to resolve.
                    if (data == null) return;
                    Uri selectedImage = data.getData();
                    // The DATA column yields a file system path, which both Glide and
                    // CompressImgUtil are given.
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver()
                            .query(selectedImage, filePathColumn, null, null, null);
                    // No row (the image is gone, or the provider has no such column): nothing
                    // is picked and send stays off.
                    if (cursor == null) return;
                    boolean found = cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    // Needs both a first row and the column; otherwise filePath is null and the
                    // pick is dropped.
                    String filePath = found && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                    // Closed before the checks below so the early return cannot leave it open.
                    cursor.close();
                    if (isEmpty(filePath)) return;
                    // Only a non-empty path replaces the previous pick, shows it in the preview
                    // and enables send.
                    path = filePath;
                    Glide.with(this).load(path).apply(RequestOptions.fitCenterTransform()).into(binding.imgPic);
                    binding.tvSend.setEnabled(true);
                    break;
            }
        }
    }
}
