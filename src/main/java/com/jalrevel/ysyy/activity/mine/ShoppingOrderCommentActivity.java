/*
 * Lets the user rate one purchased item, write a comment and attach up to nine pictures, then
 * posts the review for an order. The item and the order number come from the launching Intent.
 * Picture picking goes through a dialog and PicSelectUtils, whose results arrive through
 * onActivityResult. Publishing first checks the input, then uploads pending pictures one by one,
 * with solvePic and updateImg calling each other through the upload callback, and only then sends
 * the comment. httpResponse closes the screen once the server accepts it.
 */
package com.jalrevel.ysyy.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrevel.mclibrary.dialog.SelectorDialog;
import com.jalrevel.mclibrary.port.InternetCallBack;
import com.jalrevel.mclibrary.utils.currency.ImageUtils;
import com.jalrevel.mclibrary.utils.currency.Utils;
import com.jalrevel.mclibrary.utils.function.JsonPraise;
import com.jalrevel.mclibrary.utils.function.PicSelectUtils;
import com.jalrevel.mclibrary.utils.function.StatusbarUtil;
import com.jalrevel.mclibrary.utils.okHttp.ProgressUploadFile;
import com.jalrevel.mclibrary.views.RatingBar;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.adapter.CommentPublishImageAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.bean.ImgInfo;
import com.jalrevel.ysyy.entity.ShoppingOrderEntity;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Description : 商铺订单-发表评价
 */

public class ShoppingOrderCommentActivity extends BaseActivity implements CommentPublishImageAdapter.CallBack {

    @BindView(R.id.iv_good_cover)
    ImageView ivGoodCover;
    @BindView(R.id.tv_good_title)
    TextView tvGoodTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.rb_star)
    RatingBar rbStar;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.recy_img)
    RecyclerView recyImg;

    PicSelectUtils picUtils;
    private SelectorDialog selectorDialog;
    CommentPublishImageAdapter adapter;
    ShoppingOrderEntity.GoodsBean goodsBean;
    private String order_no;
    List<ImgInfo> imgs;
    private ProgressUploadFile uplodeUtils;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_order_comment);
        picUtils = new PicSelectUtils(this);
        // setOthers and submitComment read goodsBean without a null check, so the caller must pass
        // a "good" extra.
        goodsBean = (ShoppingOrderEntity.GoodsBean) getIntent().getSerializableExtra("good");
        order_no = getIntent().getStringExtra("order_no");
        adapter = new CommentPublishImageAdapter(new ArrayList<ImgInfo>());
        // The adapter starts with one blank ImgInfo entry before any picture is picked.
        adapter.addData(new ImgInfo());
        uplodeUtils = new ProgressUploadFile();
    }

    @Override
    public void setListener() {
        recyImg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyImg.setAdapter(adapter);
        adapter.setCallBack(this);
    }

    @Override
    public void setOthers() {
        App.setImage(this, goodsBean.goods_thumb, ivGoodCover);
        setTopBar("", "发布评价", "发布");
        tvGoodTitle.setText(goodsBean.goods_name);
        tvPrice.setText(goodsBean.goods_price + "虫币");
        tvNum.setText("x" + goodsBean.total_num);
        setTopBarRightClick(new OnTopBarRightClickListener() {
            @Override
            public void OnClickTopBar(View v) {
                save();
            }
        });
    }

    private void save() {
        // The rating must be at least one star and the comment non-empty; if either check fails, a
        // toast is shown and nothing is uploaded.
        if (rbStar.getRatingCount() < 1) {
            toastMsg("请根据商品相符度，填写相应星级");
            return;
        }
        if (TextUtils.isEmpty(Utils.getText(etComment))) {
            toastMsg("请填写您的评论信息");
            return;
        }
        showLoading();
        imgs = adapter.getList();
        // Resetting x starts every publish from the first entry. Entries uploaded in an earlier
        // failed attempt keep their url and are skipped, so a retry resumes the uploads.
        x = 0;
        solvePic();
    }

    int x = 0;//上传第几张图片

    /**
     * Uploads one image at a time. Each successful upload calls back here for the next one. The
     * walk skips entries whose url is already set, ends at the end of the list, and then
     * the comment is submitted.
     */
    private void solvePic() {
        // Example with three pictures, the first already uploaded: x moves from 0 to 1, the second
        // picture is uploaded and x becomes 2, so the message counts picture 2. The callback then
        // uploads the third picture, and the next call finds x equal to 3 and submits.
        while (x < imgs.size() && !TextUtils.isEmpty(imgs.get(x).url)) {
            x++;
        }
        if (x < imgs.size()) {
            updateImg(imgs.get(x));
            x++;
            showLoading("正在上传第" + x + "张图片");
        } else {
            showLoading("正在发布评论");
            submitComment();
        }
    }

    private void submitComment() {
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("pid", goodsBean.goods_id);
        map.put("type", 2);
        map.put("order_no", order_no);
        map.put("content", Utils.getText(etComment));
        String simg = "";
        // Urls are joined with commas in list order, so urls a and b give "a,b", and a single
        // picture gives just its url.
        for (ImgInfo imgInfo : imgs) {
            if (TextUtils.isEmpty(simg)) {
                simg = imgInfo.url;
            } else {
                simg = simg + "," + imgInfo.url;
            }
        }
        map.put("simg", simg);
        map.put("star", rbStar.getRatingCount());
        // Request code 1 goes with the call, and the result comes back through httpResponse.
        Observable<BaseModel> observable = RtRxOkHttp.getApiService().sendComment(CreateRequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, ShoppingOrderCommentActivity.this, 1);
    }

    private void updateImg(final ImgInfo imgInfo) {
        File dir = new File(Environment.getExternalStorageDirectory() + "/".concat("ysyy/pic"));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Every picture is compressed into this same upload.png file. The uploads therefore stay
        // one at a time: the next compression starts only from the previous upload's callback.
        String path = Environment.getExternalStorageDirectory() + "/".concat("ysyy/pic").concat("/").concat("upload.png");
        ImageUtils.zipImage(imgInfo.path, path);
        File fileUpload = new File(path);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("access_token", App.getInstance().getToken());
        builder.addFormDataPart("file", fileUpload.getName(), uplodeUtils.createProgressRequestBody(null, fileUpload, null));
        // On success, the reply's data field is stored as this entry's url and the walk continues.
        // On failure, the loading view closes and the remaining pictures wait for the next
        // publish.
        uplodeUtils.update("https://app.shop.example/api/Upload/upload", builder, new InternetCallBack() {
            @Override
            public void onGetting(Boolean isSuccess, String result, int requestCode) {
                if (isSuccess) {
                    try {
                        imgInfo.url = JsonPraise.optCode(result, "data");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    solvePic();
                } else {
                    dismissLoading();
                }
            }
        });
    }

    @Override
    public void add() {
        // A list of nine or more entries blocks further picking; the message states the limit of
        // nine pictures.
        if (adapter.getList().size() > 8) {
            toastMsg("最多上传9张图片");
            return;
        }
        showSelectDialog();
    }

    private void showSelectDialog() {
        if (selectorDialog == null) {
            selectorDialog = new SelectorDialog(this);
        }
        selectorDialog.showSelectDialog(
                2,
                new String[]{"拍摄", "从手机相册选择"},
                new View.OnClickListener[]{
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startCamera(true);
                                selectorDialog.dismiss();
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startCamera(false);
                                selectorDialog.dismiss();
                            }
                        },
                }
        );
    }

    private void startCamera(Boolean isCamera) {
        picUtils.startSelect(isCamera, 0, new PicSelectUtils.OnSelectListener() {
            @Override
            public void select(int action, Object... obj) {
                // The first value from the selector is taken as the picture's file path, which
                // matches the FilePath type requested below.
                adapter.addImg(new ImgInfo(obj[0].toString()));
                // The scroll is posted 100 ms later, so it runs after the adapter change has been
                // made.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyImg.smoothScrollToPosition(adapter.getData().size());
                    }
                }, 100);
            }
        }, PicSelectUtils.PicType.FilePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This forwarding delivers camera and album results to the select listener set in
        // startCamera.
        picUtils.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void httpResponse(Object response, boolean isSuccess, int requestCode) {
        // The loading view closes on every reply. Only a successful call with code 1 shows the
        // toast, returns RESULT_OK and finishes; any other reply leaves the screen open so the
        // user can publish again.
        dismissLoading();
        if (isSuccess) {
            if (((BaseModel) response).code == 1) {
                toastMsg("评论成功");
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }
}
