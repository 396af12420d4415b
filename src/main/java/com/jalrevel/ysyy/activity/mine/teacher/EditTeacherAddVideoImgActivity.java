/*
 * Lets a teacher edit up to six image or video rows, each with a title, and save them to the
 * server. Rows come from the caller, are shown through TeacherVideoPictureAdapter and are filled
 * from the media picker. On save, rows with a remote url go straight into the payload. Local files
 * are uploaded to OSS first, and local videos above videoMax are compressed on a background thread
 * before that. bagVideoHandler moves between those stages, and the OSS listener sends the payload
 * once every upload has reported back. The save path, the compression callbacks and the OSS
 * callbacks all share uploadesList, bigVideoList, teacherVideoImg and ossNum.
 */
package com.jalrevel.ysyy.activity.mine.teacher;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrevel.mclibrary.utils.currency.ClearCacheUtil;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.BigImgActivity;
import com.jalrevel.ysyy.adapter.TeacherVideoPictureAdapter;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.base.BaseActivity;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.entity.TeacherListInfoEntity;
import com.jalrevel.ysyy.entity.UpLoadeVidoePhotoEntity;
import com.jalrevel.ysyy.http.Constant;
import com.jalrevel.ysyy.http.CreateRequestBodyUtil;
import com.jalrevel.ysyy.http.RtRxOkHttp;
import com.jalrevel.ysyy.oss.OssService;
import com.jalrevel.ysyy.oss.UIDisplayer;
import com.jalrevel.ysyy.utils.LogUtils;
import com.jalrevel.ysyy.utils.StringUtils;
import com.jalrevel.ysyy.utils.UtilVideoPath;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;
import com.vincent.videocompressor.VideoCompress;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * @描述： 添加图片、视频
 */
public class EditTeacherAddVideoImgActivity extends BaseActivity {
	/**
	 * Wraps uploadeList itself, so adapter.addData and adapter.remove change the same list whose
	 * size drives the n/6 counter.
	 */
	private TeacherVideoPictureAdapter adapter;
	/**
	 * Payload sent as teacherData, holding title, url and type per row; it is cleared at each save
	 * and after a successful response.
	 */
	private List<UpLoadeVidoePhotoEntity> teacherVideoImg;
	/**
	 * Row whose child view was tapped last; onActivityResult writes the picked media into it.
	 */
	private TeacherListInfoEntity positionTeacherListInfoEntity;
	/**
	 * Message codes for bagVideoHandler: START_COMPRESS starts compression on a new thread, and
	 * OVER_COMPRESS starts the OSS upload.
	 */
	private static final int OVER_COMPRESS = 2105, START_COMPRESS = 2106;
	/**
	 * Request tag that links the editvideo call to its branch in httpResponse.
	 */
	private static final int TAG3 = 3;

	@BindView(R.id.tv_select_video_img_num)
	TextView selectNum;
	@BindView(R.id.rcy_teacher_video_img)
	RecyclerView rcyTeacherVideoImg;
	@BindView(R.id.tv_teacher_video_add)
	TextView tv_teacher_video_add;

	//oss
	private OssService mService;
	private UIDisplayer mUIDisplayer;
	private TeacherListInfoEntity upLodVideoOrImageEntity;//用于网络数据拼接

	/**
	 * In bytes, matching File.length(): 30 × 1024 × 1024 = 31,457,280, so a local video of
	 * 31,457,281 bytes is compressed before it is uploaded.
	 */
	private long videoMax = 1024 * 1024 * 30;//设置上传最大视频值
	/**
	 * Counts OSS callbacks since the last save; editVideoImg resets it, and the listener compares
	 * it with the uploadesList size.
	 */
	private int ossNum = 0;
	private boolean isUpload = false;//是否有更新数据请求服务器
	/**
	 * Rows on screen, received under the 'teacherVideo' extra and returned under the same key;
	 * initView replaces this list with the intent's list.
	 */
	private List<TeacherListInfoEntity> uploadeList = new ArrayList<>();
	/**
	 * Local videos larger than videoMax that are waiting for compression.
	 */
	private List<TeacherListInfoEntity> bigVideoList = new ArrayList<>();
	/**
	 * Local files to put on OSS; a row's index here is the flag its upload callback carries back.
	 */
	private List<TeacherListInfoEntity> uploadesList = new ArrayList<>();
	//第三方视屏压缩
	private long startTime, endTime;

	//线程handel处理
	private Handler bagVideoHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The handler is created with the activity on the main thread, so messages sent from
			// the compression callbacks are handled there.
			switch (msg.what) {
				case OVER_COMPRESS:
					//成功回调
					int uploadPosition = msg.getData().getInt("uploadPos", 0);
					LogUtils.LogI("handler得到的要上传数组下标", uploadPosition);
					// Waits 100 ms and then uploads, skipping the upload when uploadesList is
					// empty.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							if (uploadesList != null && uploadesList.size() != 0) {
								uploadDate();
							}
						}
					}, 100);
					break;

				case START_COMPRESS:
					// Runs the compression loop on a new thread so the main thread is not held
					// while compression is started.
					new Thread() {
						@Override
						public void run() {
							VideoCompress();
						}
					}.start();
					break;
			}
		}
	};

	/**     初始化oss */
	public OssService initOSS(UIDisplayer uiDisplayer) {
		// The client is built on the application context; the returned OssService reports finished
		// uploads through uiDisplayer, whose listener is set in uploadToOss.
		String endpoint = "oss-cn-beijing.aliyuncs.com";
		// 推荐使用OSSAuthCredentialsProvider。token过期可以及时更新
		OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider("https://sts.example/sts.php");
		ClientConfiguration conf = new ClientConfiguration();
		conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
		conf.setSocketTimeout(15 * 1000); // socket超时，15秒
		conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
		conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次
		OSSClient oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
		OSSLog.enableLog(); //开启OSS日志
		return new OssService(oss, "ysyy", uiDisplayer);
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_teacher_video_img);
		// The caller's row objects are edited in place and handed back through setResult when
		// saving succeeds.
		uploadeList = getIntent().getParcelableArrayListExtra("teacherVideo");
		teacherVideoImg = new ArrayList<>();
	}

	@Override
	public void setListener() {
		setImageRecycler();

		//上传到oss得到数据进行上传数据
		setTopBarRightClick(new OnTopBarRightClickListener() {
			@Override
			public void OnClickTopBar(View view) {
				// Validates the rows, then starts compression, the OSS upload or a direct submit.
				editVideoImg();
			}
		});
	}

	@Override
	@SuppressWarnings({"all", "unchecked"}) //抑制编辑产生的警告信息
	public void setOthers() {
		setTopBar("", "添加图片/视频", "保存");
		// The counter shows the current row count against a cap of 6, and the add button starts
		// hidden when 6 or more rows exist.
		selectNum.setText("您可以上传作品/演出的视频片段或者图片，以便学生对您有更好的了解，单个视频不超过60s（" + uploadeList.size() + "/6)");
		if (uploadeList.size() >= 6) {
			tv_teacher_video_add.setVisibility(View.GONE);
		}
		tv_teacher_video_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TeacherListInfoEntity teacherListInfoEntity = new TeacherListInfoEntity();
				// The blank row lands in uploadeList through the adapter, so the size read just
				// after already counts it; going from 5 to 6 rows hides the button.
				adapter.addData(teacherListInfoEntity);
				selectNum.setText("您可以上传作品/演出的视频片段或者图片，以便学生对您有更好的了解，单个视频不超过60s（" + uploadeList.size() + "/6)");
				if (uploadeList.size() == 6) {
					tv_teacher_video_add.setVisibility(View.GONE);
				} else {
					tv_teacher_video_add.setVisibility(View.VISIBLE);
				}
			}
		});

		//初始化Oss
		uploadToOss();
	}

	//上传数据
	private void updateVideoIntroduction() {
		// Payload entries are logged only when Constant.LogOpen is set.
		if (Constant.LogOpen) {
			for (UpLoadeVidoePhotoEntity upLoadeVidoePhotoEntity : teacherVideoImg) {
				LogUtils.LogE("结果URL", "" + upLoadeVidoePhotoEntity.url);
				LogUtils.LogE("结果图片", "" + upLoadeVidoePhotoEntity.title);
				LogUtils.LogE("结果类型", "" + upLoadeVidoePhotoEntity.type);
			}
		}
		Map<String, Object> objectMap = new HashMap<>();
		// teacher_id comes from the logged-in user's info; the map becomes the request body, and
		// the reply reaches httpResponse under TAG3.
		objectMap.put("teacher_id", App.getInstance().getDataBasic().getUserInfo().teacher_id);
		objectMap.put("teacherData", teacherVideoImg);//添加到上传保存中
		RtRxOkHttp.getInstance().createRtRx(
				RtRxOkHttp.getApiService().editvideo(
						CreateRequestBodyUtil.createRequestBody(objectMap)), this, TAG3
		);
	}

	//回调Code
	@Override
	public void httpResponse(Object result, boolean isSucess, int tag) {
		// The loading dialog closes on every response; a failed request shows nothing further.
		dismissLoading();
		if (isSucess) {
			switch (tag) {
				case TAG3:
					BaseModel baseModel = (BaseModel) result;
					// Code 1 means saved: bitmaps are dropped from the rows before uploadeList
					// goes into the result Intent, and the screen closes. Any other code shows the
					// server msg and keeps the screen open.
					if (baseModel.code == 1) {
						teacherVideoImg.clear();
						toastMsg(baseModel.msg, 1);
						//释放资源
						for (TeacherListInfoEntity teacherListInfoEntity : uploadeList) {
							teacherListInfoEntity.pictureBimap = null;
						}
						Intent intent = new Intent();
						intent.putParcelableArrayListExtra("teacherVideo", (ArrayList) uploadeList);
						setResult(RESULT_OK, intent);
						finish();
					} else {
						toastMsg(baseModel.msg, 0);
					}
					break;
			}
		}
	}

	//recycler设计
	private void setImageRecycler() {
		//禁止recycler滚动
		rcyTeacherVideoImg.setLayoutManager(new LinearLayoutManager(this) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		});
		rcyTeacherVideoImg.setNestedScrollingEnabled(false);//禁止嵌套滑动
		// An empty starting list gets one blank row, so the screen opens with a slot to pick media
		// into; a null list is left as it is.
		if (uploadeList != null && uploadeList.isEmpty()) {
			TeacherListInfoEntity teacherListInfoEntity = new TeacherListInfoEntity();
			uploadeList.add(teacherListInfoEntity);
		}
		adapter = new TeacherVideoPictureAdapter(uploadeList);
		adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				// Remembers the tapped row before opening the picker, because the pick arrives
				// later in onActivityResult without a position.
				positionTeacherListInfoEntity = (TeacherListInfoEntity) adapter.getItem(position);
				switch (view.getId()) {
					case R.id.im_video_photo_img:
						//图片视频选择处理
						PictureSelector.create(EditTeacherAddVideoImgActivity.this)
								.openGallery(PictureMimeType.ofAll())
								.theme(R.style.picture_default_style)
								.maxSelectNum(1)
								.minSelectNum(1)
								.maxVideoLength(60L)
								.imageSpanCount(3)
								.selectionMode(PictureConfig.MULTIPLE)
								.previewImage(true)
								.isCamera(true)
								.isZoomAnim(true)
								.setOutputCameraPath("/DCIM/Camera")
								.compress(false)
								.glideOverride(160, 160)
								.minimumCompressSize(100)
								.forResult(PictureConfig.CHOOSE_REQUEST);
						break;
					case R.id.im_video_photo_close:
						// Removing through the adapter also shrinks uploadeList, so the button and
						// counter follow the new size, and any count other than 6 shows the button
						// again.
						adapter.remove(position);
						if (uploadeList.size() == 6) {
							tv_teacher_video_add.setVisibility(View.GONE);
						} else {
							tv_teacher_video_add.setVisibility(View.VISIBLE);
						}
						selectNum.setText("您可以上传作品/演出的视频片段或者图片，以便学生对您有更好的了解，单个视频不超过60s（" + uploadeList.size() + "/6)");
						break;
				}
			}
		});

		//文字监听
		adapter.setOnTextChangeListener(new TeacherVideoPictureAdapter.onTextChangeListener() {
			@Override
			public void onTextChanged(TeacherListInfoEntity teacherListInfoEntity, String strVideoImgTitle) {
				// Titles are written straight into the row object, so edits live in uploadeList
				// with no separate save step.
				teacherListInfoEntity.title = strVideoImgTitle;
			}
		});
		rcyTeacherVideoImg.setAdapter(adapter);
	}

	//接收视屏、图片
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case PictureConfig.CHOOSE_REQUEST:
				if (resultCode == RESULT_OK) {
					// Each returned media overwrites url, type, time and fileSize of the tapped
					// row, so if several came back the last one would win.
					List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
					if (selectList != null && selectList.size() > 0) {
						for (LocalMedia localMedia : selectList) {
							//视频size,单位B
							long videoSize = new File(localMedia.getPath()).length();

							// isPictureType returning 2 marks a video, stored as type 2 with its
							// duration from timeParse; anything else is stored as type 1 with time
							// "0".
							if (PictureMimeType.isPictureType(localMedia.getPictureType()) == 2) {
								//视频
								if (positionTeacherListInfoEntity != null) {
									positionTeacherListInfoEntity.url = localMedia.getPath();
									positionTeacherListInfoEntity.type = 2;
									positionTeacherListInfoEntity.time = DateUtils.timeParse(localMedia.getDuration());
									positionTeacherListInfoEntity.fileSize = videoSize;
								}
							} else {
								//图片
								if (positionTeacherListInfoEntity != null) {
									positionTeacherListInfoEntity.url = localMedia.getPath();
									positionTeacherListInfoEntity.type = 1;
									positionTeacherListInfoEntity.time = "0";
									positionTeacherListInfoEntity.fileSize = videoSize;
								}
							}
						}
					}
					// Redraws the rows so the tapped one shows its new media.
					adapter.notifyDataSetChanged();
				}
				break;

			default:
				break;
		}
	}

	//上传数据、图片、视屏、修改后数据
	@SuppressWarnings({"all", "unchecked"})
	private void editVideoImg() {
		// Per-save state is reset first, so a repeated tap on save starts from empty lists and
		// ossNum 0.
		uploadesList.clear();
		teacherVideoImg.clear();
		bigVideoList.clear();
		isUpload = false;
		ossNum = 0;
		if (uploadeList.isEmpty()) {
			return;
		}
		for (TeacherListInfoEntity teacherListInfoEntity : uploadeList) {
			// A row with no media or no title stops the save with a message and clears the lists
			// already filled for earlier rows.
			if (TextUtils.isEmpty(teacherListInfoEntity.url)) {
				toastMsg("请选择视频/图片");
				teacherVideoImg.clear();
				bigVideoList.clear();
				uploadesList.clear();
				return;
			}
			if (TextUtils.isEmpty(teacherListInfoEntity.title)) {
				toastMsg("请输入视频/图片描述");
				teacherVideoImg.clear();
				bigVideoList.clear();
				uploadesList.clear();
				return;
			}
			// Routing example: rows [remote image, local 10 MB video, local 40 MB video] give one
			// payload entry, one uploadesList entry and one bigVideoList entry.
			if (teacherListInfoEntity.type == 2) {
				//视屏
				if (StringUtils.isHttpUrl(teacherListInfoEntity.url)) {
					//网络  直接上传服务器
					teacherVideoImg.add(new UpLoadeVidoePhotoEntity(teacherListInfoEntity.title, teacherListInfoEntity.url, teacherListInfoEntity.type));
				} else {
					isUpload = true;
					if (teacherListInfoEntity.fileSize > videoMax) {
						//大视屏
						bigVideoList.add(teacherListInfoEntity);
					} else {
						uploadesList.add(teacherListInfoEntity);
					}
				}
			} else {
				if (StringUtils.isHttpUrl(teacherListInfoEntity.url)) {
					//网络  直接上传服务器
					teacherVideoImg.add(new UpLoadeVidoePhotoEntity(teacherListInfoEntity.title, teacherListInfoEntity.url, teacherListInfoEntity.type));
				} else {
					//图片
					isUpload = true;
					uploadesList.add(teacherListInfoEntity);
				}
			}
		}

		//整合上传对象
		if (isUpload) {
			//需上传OSS
			if (bigVideoList.size() > 0) {
				Message message = new Message();
				message.what = START_COMPRESS;
				bagVideoHandler.sendMessage(message);
			} else {
				//无需压缩，直接上传
				Message message = new Message();
				message.what = OVER_COMPRESS;//跳转不超过MB视频上传
				bagVideoHandler.sendMessage(message);
			}
		} else {
			// With nothing local to upload, the payload is built from remote urls alone and sent
			// at once.
			updateVideoIntroduction();
		}
	}

	//上传OSS
	public void uploadToOss() {
		//上传Oss
		mUIDisplayer = new UIDisplayer(this);
		mService = initOSS(mUIDisplayer);
		mUIDisplayer.setOnOssUrlListener(new UIDisplayer.onOssUrlListener() {
			@Override
			public void getOssUrl(String ossUrl, String ossKey, String flag) {
				// A callback that pushes ossNum past the uploadesList size returns before touching
				// any list.
				ossNum++;
				if (ossNum > uploadesList.size()) {
					LogUtils.LogE("上传视频成功回调截断", ossNum);
					return;
				}
				//前面为防止数据重复
				String suffix = StringUtils.getSuffix(ossUrl);//获取原地址后缀名
				// Suffix and picture type are computed here only for the log lines.
				int pictureTpe = StringUtils.isPictureType(StringUtils.getSuffix(ossUrl));
				LogUtils.LogE("上传后缀", "" + suffix);
				LogUtils.LogE("上传类型", "" + pictureTpe);
				// The flag is the index of the row this upload was started for.
				upLodVideoOrImageEntity = uploadesList.get(Integer.parseInt(flag));
				if (upLodVideoOrImageEntity != null) {//整合网络的数据
					// Writes the remote url into the uploadesList entry and appends it to the
					// payload after the remote rows, in the order the callbacks arrive.
					upLodVideoOrImageEntity.url = ossUrl;
					teacherVideoImg.add(new UpLoadeVidoePhotoEntity(upLodVideoOrImageEntity.title, upLodVideoOrImageEntity.url, upLodVideoOrImageEntity.type));
				}
				LogUtils.LogE("数据添加", "+2");
				// The callback whose count equals the batch size ends it, e.g. the third of 3
				// uploads. It empties the compressed-video folder and sends the payload.
				if (uploadesList.size() == ossNum) {
					String circleUploadVideoPath = Environment.getExternalStorageDirectory() + "/ysyy/compress_video/";
					//如果存在文件夹
					File uploadFile = new File(circleUploadVideoPath);
					if (uploadFile.exists()) {
						//删除文件夹
						ClearCacheUtil.deleteFilesByDirectory(uploadFile);
					}
					isUpload = false;
					updateVideoIntroduction();
				}
			}
		});
	}

	//Oss上传数据
	public void uploadDate() {
		// The dialog is closed in httpResponse or on a compression failure.
		showLoading("上传中..."); //提示弹框
		// Each row is uploaded asynchronously, with its index as the flag that its callback gets.
		for (TeacherListInfoEntity upload : uploadesList) {
			// indexOf gives the position of the first entry equal to upload.
			String flag = String.valueOf(uploadesList.indexOf(upload));
			if (upload.type == 2) {
				//视屏添加时间
				LogUtils.LogE("上传视频地址", "" + upload.url);
				String timeLong = "" + com.jalrevel.mclibrary.utils.currency.DateUtils.getTimeLong();
				// The object key is match/match_program/, then the current time value, "_", the
				// row's fileSize and the suffix StringUtils.getSuffix takes from the local path.
				String circleFormatName = "match/match_program/" + timeLong + "_" + upload.fileSize + StringUtils.getSuffix(upload.url);
				mService.asyncPutImage(circleFormatName, upload.url,
						upload.pictureBimap, true, flag);
			} else {
				//图片没有时间
				LogUtils.LogE("上传图片地址", upload.url);
				String timeLong = "" + com.jalrevel.mclibrary.utils.currency.DateUtils.getTimeLong();
				String circleFormatName = "match/match_program/" + timeLong + "_" + upload.fileSize + StringUtils.getSuffix(upload.url);
				// Images pass no bitmap and false where videos pass pictureBimap and true; both
				// branches build the key the same way.
				mService.asyncPutImage(circleFormatName, upload.url, null, false, flag);
			}
		}
	}

	/**    第三方视频压缩 */
	public void VideoCompress() {
		for (int compressViewNum = 0; compressViewNum < bigVideoList.size(); compressViewNum++) {
			// A big video without a url stops the loop with a message, so the big videos after it
			// are not compressed.
			if (TextUtils.isEmpty(bigVideoList.get(compressViewNum).url)) {
				toastMsg("请选择作品视频！");
				return;
			}
			showLoading("上传中..."); //提示弹框

			String circleUploadVideoPath = Environment.getExternalStorageDirectory() + "/ysyy/compress_video/";
			//如果没有文件夹
			File uploadFile = new File(circleUploadVideoPath);
			// The folder made here is deleted by the OSS listener once the whole batch is
			// uploaded.
			if (!uploadFile.exists()) {
				//创建文件夹
				uploadFile.mkdirs();
			}
			// Output name is the row index, "_" and the source file name between the last "/" and
			// the last ".", so .../Camera/a.3gp in row 0 becomes .../compress_video/0_a.mp4.
			String fileLocation = circleUploadVideoPath + compressViewNum + "_" +
					bigVideoList.get(compressViewNum).url.substring(
							bigVideoList.get(compressViewNum).url.lastIndexOf("/") + 1,
							bigVideoList.get(compressViewNum).url.lastIndexOf(".")) + ".mp4";
			//执行
			int finalCircle = compressViewNum;
			// finalCircle holds this iteration's index for the callbacks, which read the row's
			// title, type and time through it.
			VideoCompress.compressVideoLow(bigVideoList.get(compressViewNum).url, fileLocation, new VideoCompress.CompressListener() {
				@Override
				public void onStart() {
					startTime = System.currentTimeMillis();
					// Run times are written out through UtilVideoPath.writeFile, formatted with
					// the locale from getLocale.
					UtilVideoPath.writeFile(EditTeacherAddVideoImgActivity.this, "Start at: " + new SimpleDateFormat("HH:mm:ss", getLocale()).format(new Date()) + "\n");
				}

				@Override
				public void onSuccess() {
					endTime = System.currentTimeMillis();
					UtilVideoPath.writeFile(EditTeacherAddVideoImgActivity.this, "End at: " + new SimpleDateFormat("HH:mm:ss", getLocale()).format(new Date()) + "\n");
					UtilVideoPath.writeFile(EditTeacherAddVideoImgActivity.this, "Total: " + (endTime - startTime) / 1000 + "s" + "\n");
					UtilVideoPath.writeFile(EditTeacherAddVideoImgActivity.this);
					//更新相册
					sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + fileLocation)));
					//将路径放入Bean中以便上传
					TeacherListInfoEntity myEvaluationEntity = new TeacherListInfoEntity();
					// The new entry takes the url, title, type and time of its row. Only the callback
					// for index size-1 starts the OSS upload, passing the final uploadesList size to mService.
					myEvaluationEntity.url = fileLocation;
					myEvaluationEntity.title = bigVideoList.get(finalCircle).title;
					myEvaluationEntity.type = bigVideoList.get(finalCircle).type;
					myEvaluationEntity.time = bigVideoList.get(finalCircle).time;
					uploadesList.add(myEvaluationEntity);
					//上传最后一张视屏OSS回调上传最终数据服务器
					if (finalCircle == bigVideoList.size() - 1) {
						//上传到OSS
						mService.setUpdateNum(1, uploadesList.size());
						Message message = new Message();
						message.what = OVER_COMPRESS;
						bagVideoHandler.sendMessage(message);
					}
				}

				@Override
				public void onFail() {
					// Failure closes the dialog and sends no OVER_COMPRESS, so this callback does
					// not start the upload.
					UtilVideoPath.writeFile(EditTeacherAddVideoImgActivity.this, "Failed Compress!!!" + new SimpleDateFormat("HH:mm:ss", getLocale()).format(new Date()));
					dismissLoading();
					toastMsg("压缩失败！");
				}

				@Override
				public void onProgress(float percent) {
				}
			});
		}
	}

	/**    图片点击放大
	 * @param url
	 * @param view
	 */
	public void openImages(String url, final View view) {
		// Shows the image full size in BigImgActivity, passing the url under 'image'. From
		// Lollipop on, the tapped view is shared under IMG_TRANSITION; older versions fade in
		// instead.
		Intent imagePagerActivity = new Intent(this, BigImgActivity.class);
		imagePagerActivity.putExtra("TRANSITION", true);
		imagePagerActivity.putExtra("image", url);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			ActivityCompat.startActivity(this, imagePagerActivity,
					ActivityOptionsCompat.makeSceneTransitionAnimation(this, new Pair<View, String>(view, "IMG_TRANSITION")).toBundle());
		} else {
			startActivity(imagePagerActivity);
			overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
		}
	}

	@SuppressWarnings("all")
	private Locale getLocale() {
		Configuration config = getResources().getConfiguration();
		Locale sysLocale = null;
		// From Android N the first entry of the locale list is used; earlier versions read the
		// single deprecated locale field.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			sysLocale = getSystemLocale(config);
		} else {
			sysLocale = getSystemLocaleLegacy(config);
		}
		return sysLocale;
	}

	@SuppressWarnings("deprecation")
	public static Locale getSystemLocaleLegacy(Configuration config) {
		return config.locale;
	}

	@TargetApi(Build.VERSION_CODES.N)
	public static Locale getSystemLocale(Configuration config) {
		return config.getLocales().get(0);
	}
}
