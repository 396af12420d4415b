/*
 * Declares the app's HTTP API as a Retrofit service interface. Retrofit generates an
 * implementation that turns each abstract method into a request to the base URL plus the relative
 * path in the method's annotation. Each method returns an RxJava Observable, so with Retrofit's
 * RxJava call adapter the request is sent only when something subscribes, and every new
 * subscription sends it again. Callers serialize their own parameters into an okhttp RequestBody,
 * and a converter parses the reply into the declared result type, which is almost always the
 * BaseModel envelope. The interface holds no state and enforces no call order.
 */
package com.jalrevel.ysyy.http;

import com.jalrevel.ysyy.bean.AddressBean;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.bean.CityInfo;
import com.jalrevel.ysyy.bean.CommentInfo;
import com.jalrevel.ysyy.bean.CourseTeacherInfo;
import com.jalrevel.ysyy.bean.HistoryCourseInfo;
import com.jalrevel.ysyy.bean.MessageInfo;
import com.jalrevel.ysyy.bean.ShopCarInfo;
import com.jalrevel.ysyy.bean.VersionInfo;
import com.jalrevel.ysyy.bean.VipInfo;
import com.jalrevel.ysyy.entity.AgreementInfo;
import com.jalrevel.ysyy.entity.BannerBean;
import com.jalrevel.ysyy.entity.BindingQWEntity;
import com.jalrevel.ysyy.entity.BookInfo;
import com.jalrevel.ysyy.entity.ChargeEntity;
import com.jalrevel.ysyy.entity.CommitTestingInfo;
import com.jalrevel.ysyy.entity.CourseCatalogueChapterInfo;
import com.jalrevel.ysyy.entity.CourseCommentEntity;
import com.jalrevel.ysyy.entity.CourseOrderEntity;
import com.jalrevel.ysyy.entity.CustomerServiceEntity;
import com.jalrevel.ysyy.entity.DialogListInfo;
import com.jalrevel.ysyy.entity.ExamGroupInfo;
import com.jalrevel.ysyy.entity.ExamListInfo;
import com.jalrevel.ysyy.entity.FollowEntity;
import com.jalrevel.ysyy.entity.GoodDetails;
import com.jalrevel.ysyy.entity.GoodDetailsInfo;
import com.jalrevel.ysyy.entity.GoodsEntity;
import com.jalrevel.ysyy.entity.HelpCenterEntity;
import com.jalrevel.ysyy.entity.HistoryReservationMakeupEntity;
import com.jalrevel.ysyy.entity.InterestTagEntity;
import com.jalrevel.ysyy.entity.MakeUpEntity;
import com.jalrevel.ysyy.entity.MatchApplySucceedInfo;
import com.jalrevel.ysyy.entity.MatchCoachBannerTrainEntity;
import com.jalrevel.ysyy.entity.MatchCoachEntity;
import com.jalrevel.ysyy.entity.MatchDetailsInfo;
import com.jalrevel.ysyy.entity.MatchEntryPermitInfo;
import com.jalrevel.ysyy.entity.MatchFeeInfo;
import com.jalrevel.ysyy.entity.MatchGuideInfo;
import com.jalrevel.ysyy.entity.MatchGuideTitleInfo;
import com.jalrevel.ysyy.entity.MatchListInfo;
import com.jalrevel.ysyy.entity.MatchMomentsPhoto;
import com.jalrevel.ysyy.entity.MatchMyReservationEntity;
import com.jalrevel.ysyy.entity.MatchProgramInfo;
import com.jalrevel.ysyy.entity.MatchScheduleInfo;
import com.jalrevel.ysyy.entity.MatchScoreInfo;
import com.jalrevel.ysyy.entity.MatchStayHotelInfo;
import com.jalrevel.ysyy.entity.MyAccountInfoEntity;
import com.jalrevel.ysyy.entity.OpenCourseEntity;
import com.jalrevel.ysyy.entity.OrderBasicInfo;
import com.jalrevel.ysyy.entity.OrderConfimInfo;
import com.jalrevel.ysyy.entity.OrderPayInfo;
import com.jalrevel.ysyy.entity.PlazaGroupInfo;
import com.jalrevel.ysyy.entity.RechargeConsumEntity;
import com.jalrevel.ysyy.entity.RechargeEntity;
import com.jalrevel.ysyy.entity.ShopHomeInfo;
import com.jalrevel.ysyy.entity.ShoppingOrderEntity;
import com.jalrevel.ysyy.entity.TeacherCourseInfo;
import com.jalrevel.ysyy.entity.TeacherDetailsEntity;
import com.jalrevel.ysyy.entity.TeacherListInfoEntity;
import com.jalrevel.ysyy.entity.TeacherTeachInfo;
import com.jalrevel.ysyy.entity.TestListInfo;
import com.jalrevel.ysyy.entity.TestPointInfo;
import com.jalrevel.ysyy.entity.TestRemarkInfo;
import com.jalrevel.ysyy.entity.TestWorkInfo;
import com.jalrevel.ysyy.entity.UserInfo;
import com.jalrevel.ysyy.event.CreateOrderInfo;
import com.jalrevel.ysyy.live.RTCAuthInfo;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BaseApi {
    /**
     * 【APP】个人数据
     */
    @POST("ysapp/user/personalData")
    Observable<BaseModel<UserInfo>> personalData(@Body RequestBody body);

    /**
     * 查询系统通知
     */
    @POST("ysapp/User/getNews")
    Observable<BaseModel<List<MessageInfo>>> getNewsMessage(@Body RequestBody body);

    /**
     * 获取系统通知类型最新一条消息
     */
    @POST("ysapp/user/newList")
    Observable<BaseModel<List<MessageInfo>>> getNewsMessageType(@Body RequestBody body);

    /**
     * 登录
     */
    @POST("ysapp/User/ysLogin")
    Observable<BaseModel<UserInfo>> ysLogin(@Body RequestBody body);

    /**
     * app上传课时信息
     */
    @POST("ysapp/plugin/userOperation")
    Observable<BaseModel> userOperation(@Body RequestBody body);

    /**
     * app心跳
     */
    @POST("ysapp/Plugin/app_heartbeat")
    Observable<BaseModel<String>> appHeartbeat(@Body RequestBody body);

    /**
     * 获取支付宝授权签名
     */
    @POST("ysapp/plugin/aliuserauthorize")
    Observable<BaseModel<String>> getAliPaySign(@Body RequestBody body);

    /**
     * 【APP】商品or课程购买
     */
    @POST("ysapp/order/create_order")
    Observable<BaseModel<CreateOrderInfo>> createOrder(@Body RequestBody body);

    /**
     * app充值接口
     */
    @POST("ysapp/pay/recharge_unifiedorder")
    Observable<BaseModel<OrderPayInfo>> rechargeUnifiedorder(@Body RequestBody body);

    /**
     * get订单信息
     */
    @POST("ysapp/pay/order_basic_info")
    Observable<BaseModel<OrderBasicInfo>> getOrderBasicInfo(@Body RequestBody body);

    /**
     * 购买营地
     */
    @POST("ysapp/activity_event/userBookCoach")
    Observable<BaseModel> userBookCoach(@Body RequestBody body);

    /**
     * 取消营地资格
     */
    @POST("ysapp/activity_event/userCancelCoach")
    Observable<BaseModel> userCancelCoach(@Body RequestBody body);

    /**
     * 报名初始化
     */

    @POST("ysapp/activity_event/getUserEventInfo")
    Observable<BaseModel<MatchEntryPermitInfo>> getUserEventInfo(@Body RequestBody body);

    /**
     * 确认订单
     */
    @POST("ysapp/order/confirm_order")
    Observable<BaseModel<OrderConfimInfo>> orderConfim(@Body RequestBody body);

    /**
     * 订单支付
     */
    @POST("ysapp/pay/order_pay_pwd")
    Observable<BaseModel<OrderPayInfo>> orderPay(@Body RequestBody body);

    /**
     * Returns the saved addresses as a List of AddressBean inside the envelope. Retrofit does not
     * check the parsed data, so whatever the converter builds for an empty or missing list reaches
     * the subscriber unchanged, and callers have to handle both an empty list and absent data.
     */
    @POST("ysapp/address/get_lists")
    Observable<BaseModel<List<AddressBean>>> getAdressList(@Body RequestBody body);

    /**
     * Returns only a raw BaseModel, so the outcome has to be read from the envelope's own fields.
     * With the RxJava adapter, a non-2xx HTTP reply arrives as an HttpException in onError. A 2xx
     * reply reaches onNext even when the envelope reports a failure, so checking the envelope
     * cannot be skipped.
     */
    @POST("ysapp/address/del_ads")
    Observable<BaseModel> deleteAddress(@Body RequestBody body);

    /**
     * Sends the edited address and receives an AddressBean back. This lets the caller refresh its
     * local entry from the server's reply instead of from what it sent. Its payload type matches
     * addAddress, so only the path separates an update from a create.
     */
    @POST("ysapp/address/set_ads")
    Observable<BaseModel<AddressBean>> editAddress(@Body RequestBody body);

    /**
     * Creates an address and receives the stored AddressBean back. The body has the same shape
     * callers use for editAddress, so choosing this method rather than editAddress is the only
     * thing that makes the request a create instead of an update.
     */
    @POST("ysapp/address/add_ads")
    Observable<BaseModel<AddressBean>> addAddress(@Body RequestBody body);

    /**
     * Marks one address as the default and returns only the envelope. A caller that holds a list
     * from getAdressList gets no updated list back, so it must refetch that list or update the
     * default flag on its own items to stay consistent.
     */
    @POST("ysapp/address/set_default")
    Observable<BaseModel> setDefault(@Body RequestBody body);

    /**
     * This is the only GET in the interface, and the only method whose result is not wrapped in
     * BaseModel, so the converter must parse RTCAuthInfo from the top level of the response. The
     * path already contains a fixed query string, and Retrofit appends user_id and room after it
     * with '&', URL-encoding each value. For example, deviceId "abc" and room "r1" produce
     * "…login?<fixed query>&user_id=abc&room=r1". If either argument is null, Retrofit leaves that
     * parameter out instead of sending it empty. Because the path has no leading slash, it
     * resolves relative to the base URL's path, like every other endpoint here.
     */
    @GET("php/app/v1/login.php/app/v1/login?passwd=PASSWORD_PLACEHOLDER")
    Observable<RTCAuthInfo> getRTCAuthInfo(@Query("user_id") String deviceId, @Query("room") String room);

    /**
     * 参赛记录
     */
    @POST("ysapp/activity_event/getUserSchedule")
    Observable<BaseModel<List<MatchScheduleInfo>>> getUserSchedule(@Body RequestBody body);

    /**
     * 组别列表
     */
    @POST("ysapp/activity_event/getEventGroup")
    Observable<BaseModel<List<DialogListInfo>>> getMatchApplyGroup(@Body RequestBody body);

    /**
     * 酒店列表
     */
    @POST("ysapp/activity_event/getEventHotel")
    Observable<BaseModel<MatchStayHotelInfo>> getMatchApplyHotel(@Body RequestBody body);

    /**
     * 订单详情
     */
    @POST("ysapp/order/order_details")
    Observable<BaseModel<GoodDetailsInfo>> getOrderInfo(@Body RequestBody body);

    /**
     * 交易管理 退款接口
     */
    @POST("ysapp/order/refund")
    Observable<BaseModel> orderRefund(@Body RequestBody body);

    /**
     * 订单列表
     */
    @POST("ysapp/user/get_user_order")
    Observable<BaseModel<List<ShoppingOrderEntity>>> getOrderListInfo(@Body RequestBody body);

    /**
     * 订单提醒
     */
    @POST("ysapp/order/order_remind")
    Observable<BaseModel> noticeOrder(@Body RequestBody body);

    /**
     * 删除订单
     */
    @POST("ysapp/order/del_order")
    Observable<BaseModel> deleteOrder(@Body RequestBody body);

    /**
     * 确认收货
     */
    @POST("ysapp/order/receipt_order")
    Observable<BaseModel> receptOrder(@Body RequestBody body);

    /**
     * get充值列表
     */
    @POST("ysapp/user/charge")
    Observable<BaseModel<List<ChargeEntity>>> chargeDetails(@Body RequestBody body);

    /**
     * 消费明细
     */
    @POST("ysapp/user/videoConsumption")
    Observable<BaseModel<List<RechargeConsumEntity>>> consumptionDetail(@Body RequestBody body);

    /**
     * 充值明细
     */
    @POST("ysapp/user/refillDetails")
    Observable<BaseModel<List<RechargeEntity>>> refillDetails(@Body RequestBody body);

    /**
     * 城市列表
     */
    @POST("ysapp/City/distpicker")
    Observable<BaseModel<List<CityInfo>>> getCitys(@Body RequestBody body);

    /**
     * 赛区列表
     */
    @POST("ysapp/City/arealist")
    Observable<BaseModel<List<CityInfo>>> getMatchAreaList(@Body RequestBody body);

    /**
     * 比赛详情
     */
    @POST("ysapp/activity_event/getDetails")
    Observable<BaseModel<MatchDetailsInfo>> getMatchDetails(@Body RequestBody body);

    /**
     * 科目费用
     */
    @POST("ysapp/activity_event/getEventFee")
    Observable<BaseModel<MatchFeeInfo>> getMatchFee(@Body RequestBody body);

    /**
     * 比赛列表
     */
    @POST("ysapp/activity_event/getList")
    Observable<BaseModel<List<MatchListInfo>>> getMatchList(@Body RequestBody body);

    /**
     * 当前状态信息
     */
    @POST("ysapp/activity_event/getUserEventScore")
    Observable<BaseModel<MatchScoreInfo>> getMatchScoreInfo(@Body RequestBody body);

    /**
     * 初始化报名信息
     */
    @POST("ysapp/activity_event/getUserSigning")
    Observable<BaseModel<MatchEntryPermitInfo>> matchApplyInfo(@Body RequestBody body);

    /**
     * 图形符号指南 种类
     */
    @POST("ysapp/activity_event/getGuideCategory")
    Observable<BaseModel<List<MatchGuideTitleInfo>>> getMatchGuideTitleList(@Body RequestBody body);

    /**
     * 图形符号指南
     */
    @POST("ysapp/activity_event/getGuideList")
    Observable<BaseModel<List<MatchGuideInfo>>> getMatchGuideList(@Body RequestBody body);

    /**
     * 获取申报项目
     */
    @POST("ysapp/activity_event/getUserDeclareList")
    Observable<BaseModel<List<MatchProgramInfo>>> getMatchProgramList(@Body RequestBody body);

    /**
     * 申报项目
     */
    @POST("ysapp/activity_event/showToDeclare")
    Observable<BaseModel<String>> updateMatchGraprom(@Body RequestBody body);

    /**
     * 图集种类
     */
    @POST("ysapp/activity_event/getMomentCategory")
    Observable<BaseModel<List<TeacherCourseInfo>>> getMomentCategory(@Body RequestBody body);

    /**
     * 图集列表
     */
    @POST("ysapp/activity_event/getMomentList")
    Observable<BaseModel<List<MatchMomentsPhoto>>> getMomentList(@Body RequestBody body);

    /**
     * 营地教练
     */
    @POST("ysapp/activity_event/getEventCoachList")
    Observable<BaseModel<List<MatchCoachEntity>>> getEventCoachList(@Body RequestBody body);

    /**
     * 营地训练 横幅
     */
    @POST("ysapp/activity_event/getEnvetTrain")
    Observable<BaseModel<MatchCoachBannerTrainEntity>> getEventTrain(@Body RequestBody body);

    /**
     * 查询主播个人所有资料
     */

    @POST("ysapp/Curriculum/teacherDetails")
    Observable<BaseModel<List<TeacherDetailsEntity>>> teacherDetails(@Body RequestBody body);

    /**
     * 查询机构列表
     */

    @POST("ysapp/Curriculum/teacherList")
    Observable<BaseModel<List<CourseTeacherInfo>>> getTeacherList(@Body RequestBody body);

    /**
     * /查询课程列表
     */

    @POST("ysapp/Curriculum/openClassList")
    Observable<BaseModel<List<OpenCourseEntity>>> getopenClassList(@Body RequestBody body);


    /**
     * 各子分类
     */

    @POST("ysapp/Curriculum/getClassification")
    Observable<BaseModel<List<TeacherCourseInfo>>> getClassification(@Body RequestBody body);

    /**
     * 主播评论列表
     */

    @POST("ysapp/Curriculum/getCommentList")
    Observable<BaseModel<CourseCommentEntity>> getCourseCommentList(@Body RequestBody body);

    /**
     * 主播收藏
     */

    @POST("ysapp/Curriculum/collectionTeacher")
    Observable<BaseModel> collectionTeacher(@Body RequestBody body);

    /**
     * 获取主播图片
     */

    @POST("ysapp/Curriculum/getTeacherPicture")
    Observable<BaseModel<List<TeacherListInfoEntity>>> getTeacherPicture(@Body RequestBody body);

    /**
     * 获取主播视频
     */

    @POST("ysapp/Curriculum/getTeacherVideo")
    Observable<BaseModel<List<TeacherListInfoEntity>>> getTeacherVideo(@Body RequestBody body);

    /**
     * 课程详情
     */

    @POST("ysapp/Curriculum/courseDetails")
    Observable<BaseModel<OpenCourseEntity>> getCourseDetails(@Body RequestBody body);

    /**
     * 查询粉丝
     */

    @POST("ysapp/Curriculum/fansList")
    Observable<BaseModel<List<FollowEntity>>> getFansList(@Body RequestBody body);

    /**
     * 查询关注
     */

    @POST("ysapp/Curriculum/followList")
    Observable<BaseModel<List<FollowEntity>>> getFollowList(@Body RequestBody body);

    /**
     * 关注主播
     */

    @POST("ysapp/Curriculum/follow")
    Observable<BaseModel> follow(@Body RequestBody body);

    /**
     * 收藏课程
     */

    @POST("ysapp/Curriculum/collection")
    Observable<BaseModel> collection(@Body RequestBody body);

    /**
     * 查询用户关注/收藏的列表
     */

    @POST("ysapp/user/collectionTeacher")
    Observable<BaseModel<List<CourseTeacherInfo>>> getcollectionTeacher(@Body RequestBody body);

    /**
     * 关注/收藏的课堂
     */

    @POST("ysapp/user/collectionOpenCourse")
    Observable<BaseModel<List<OpenCourseEntity>>> getcollectionOpenCourse(@Body RequestBody body);

    /**
     * 取消收藏主播
     */

    @POST("ysapp/Curriculum/cancelCollectionTeacher")
    Observable<BaseModel> cancelCollectionTeacher(@Body RequestBody body);

    /**
     * 取消收藏课程
     */

    @POST("ysapp/Curriculum/cancelCollection")
    Observable<BaseModel> cancelCollection(@Body RequestBody body);

    /**
     * 评价
     */

    @POST("ysapp/Curriculum/evaluate")
    Observable<BaseModel> evaluateContent(@Body RequestBody body);

    /**
     * 课程评论
     */

    @POST("ysapp/Curriculum/comment")
    Observable<BaseModel> setCourseComment(@Body RequestBody body);

    /**
     * 点赞评论
     */

    @POST("ysapp/Curriculum/fabulous")
    Observable<BaseModel> evaluateFabulous(@Body RequestBody body);

    /**
     * /检查用户余额
     */

    @POST("ysapp/Curriculum/checkBalance")
    Observable<BaseModel> checkBalance(@Body RequestBody body);

    /**
     * /购买课程
     */

    @POST("ysapp/Curriculum/buyingCourses")
    Observable<BaseModel> buyingCourses(@Body RequestBody body);

    /**
     * 课程目录
     */

    @POST("ysapp/Curriculum/catalogList")
    Observable<BaseModel<List<CourseCatalogueChapterInfo>>> catalogList(@Body RequestBody body);

    /**
     * /查询资金明细、账户总额
     */

    @POST("ysapp/user/account")
    Observable<BaseModel<MyAccountInfoEntity>> getAccountInfo(@Body RequestBody body);

    /**
     * VIP配置
     */

    @POST("ysapp/user/get_vip_conf")
    Observable<BaseModel<VipInfo>> getVIPInfo(@Body RequestBody body);

    /**
     * 用户VIP状态
     */

    @POST("ysapp/user/get_user_vip")
    Observable<BaseModel<String>> getVipStatus(@Body RequestBody body);

    /**
     * 课程分类标题
     */

    @POST("ysapp/curriculum/get_curr_category")
    Observable<BaseModel<List<TeacherCourseInfo>>> getPlazaTitle(@Body RequestBody body);

    /**
     * 主播添加 自定义分类
     */

    @POST("ysapp/curriculum/statusType")
    Observable<BaseModel> setTeacherStatusType(@Body RequestBody body);

    /**
     * 机构导航
     */

    @POST("ysapp/curriculum/navigation")
    Observable<BaseModel<List<TeacherCourseInfo>>> getTeacherCourseInfo(@Body RequestBody body);

    /**
     * 原创课程分类
     */

    @POST("ysapp/curriculum/get_curr_label")
    Observable<BaseModel<List<PlazaGroupInfo>>> getPlazaCourseGroup(@Body RequestBody body);

    /**
     * 更多课程
     */

    @POST("ysapp/Curriculum/get_more_class")
    Observable<BaseModel<List<OpenCourseEntity>>> getPlazaCourseGroupMore(@Body RequestBody body);

    /**
     * 主播设置分钟价格
     */

    @POST("ysapp/Curriculum/edit_minute_price")
    Observable<BaseModel> editMinutePrice(@Body RequestBody body);

    /**
     * 定时检查账户余额
     */

    @POST("ysapp/Curriculum/timingcheckbalance")
    Observable<BaseModel> timingcheckbalance(@Body RequestBody body);

    /**
     * 用户或者主播发起视频通话
     */

    @POST("ysapp/Curriculum/call")
    Observable<BaseModel<String>> callLive(@Body RequestBody body);

    /**
     * 主播 接听视频
     */

    @POST("ysapp/Curriculum/answerCall")
    Observable<BaseModel> answerCallLive(@Body RequestBody body);

    /**
     * 挂断
     */

    @POST("ysapp/Curriculum/hangup")
    Observable<BaseModel> hangupCallLive(@Body RequestBody body);

    /**
     * 拒绝视频
     */

    @POST("ysapp/Curriculum/refuseCall")
    Observable<BaseModel> refuseCallLive(@Body RequestBody body);

    /**
     * 结束通话
     */

    @POST("ysapp/Curriculum/endCall")
    Observable<BaseModel> endCallLive(@Body RequestBody body);

    /**
     * 获取协议明细
     */

    @POST("ysapp/User/agreement")
    Observable<BaseModel<List<AgreementInfo>>> getAgreement(@Body RequestBody body);

    /**
     * 【APP】获得精选课程
     */

    @POST("ysapp/curriculum/selectedCourses")
    Observable<BaseModel<List<OpenCourseEntity>>> getHomeCourses(@Body RequestBody body);

    /**
     * 推送设置
     */

    @POST("ysapp/user/jpushVerification")
    Observable<BaseModel> jpushVerification(@Body RequestBody body);

    /**
     * 获取用户默认兴趣标签
     */

    @POST("ysapp/User/getLabel")
    Observable<BaseModel<List<InterestTagEntity>>> getLabel(@Body RequestBody body);

    /**
     * 获取当前版本更新信息
     */

    @POST("ysapp/conf/get_app_update_information")
    Observable<BaseModel<VersionInfo>> getVersion(@Body RequestBody body);

    /**
     * 支付宝提现
     */

    @POST("ysapp/Plugin/getUserWithdrawalRecord")
    Observable<BaseModel<String>> startWithdrawAliPay(@Body RequestBody body);

    /**
     * 课程订单
     */

    @POST("ysapp/user/courseOrders")
    Observable<BaseModel<List<CourseOrderEntity>>> getCourseOrders(@Body RequestBody body);

    /**
     * 获取教育列表
     */

    @POST("ysapp/teacher/get_education")
    Observable<BaseModel<List<DialogListInfo>>> getEducationListInfo(@Body RequestBody body);

    /**
     * 获取教学年龄列表
     */

    @POST("ysapp/teacher/get_age")
    Observable<BaseModel<List<TeacherTeachInfo>>> getTeachAgeList(@Body RequestBody body);

    /**
     * 获取教学类型列表
     */

    @POST("ysapp/teacher/get_teacher_label")
    Observable<BaseModel<List<TeacherTeachInfo>>> getTeachTypeList(@Body RequestBody body);

    /**
     * 提交申请资料
     */

    @POST("ysapp/teacher/becomeTeacher")
    Observable<BaseModel<String>> submitTeacherInfo(@Body RequestBody body);

    /**
     * 用户反馈接口
     */

    @POST("ysapp/user/feedback")
    Observable<BaseModel> feedback(@Body RequestBody body);

    /**
     * 用户注册
     */

    @POST("ysapp/User/ysRegister")
    Observable<BaseModel<UserInfo>> ysRegister(@Body RequestBody body);

    /**
     * 验证码登陆
     */
    @POST("ysapp/User/ysLogins")
    Observable<BaseModel<UserInfo>> ysLogins(@Body RequestBody body);

    /**
     * 手机号码登陆
     */
    @POST("ysapp/User/ysPhone")
    Observable<BaseModel<UserInfo>> ysPhone(@Body RequestBody body);

    /**
     * app获取验证码接口
     */
    @POST("ysapp/User/ysGetCode")
    Observable<BaseModel> ysGetCode(@Body RequestBody body);

    /**
     * 编辑视频
     */

    @POST("ysapp/Curriculum/editvideo")
    Observable<BaseModel> editvideo(@Body RequestBody body);

    /**
     * 验证码校验
     */
    @POST("ysapp/User/verificationCode")
    Observable<BaseModel> ysVerificationCode(@Body RequestBody body);

    /**
     * 找回密碼
     */
    @POST("ysapp/User/ysRetrievePwd")
    Observable<BaseModel> ysRetrievePwd(@Body RequestBody body);

    /**
     * 修改密码
     */
    @POST("ysapp/User/retrieveThePassword")
    Observable<BaseModel> retrieveThePassword(@Body RequestBody body);

    /**
     * 上传主播头像接
     */
    @POST("ysapp/teacher/updateAvatar")
    Observable<BaseModel> updateAvatar(@Body RequestBody body);

    /**
     * 上传个人信息
     */
    @POST("ysapp/teacher/updateInfo")
    Observable<BaseModel> updateTeacherInfo(@Body RequestBody body);

    /**
     * 添加/修改教学年限
     */
    @POST("ysapp/teacher/updateExperience")
    Observable<BaseModel> updateExperience(@Body RequestBody body);

    /**
     * 获取分享链接
     */
    @POST("ysapp/activity_event/get_comment_url")
    Observable<BaseModel<String>> getShareUrl(@Body RequestBody body);

    /**
     * 添加/修改教学特点
     */
    @POST("ysapp/teacher/updateMeans")
    Observable<BaseModel> updateMeans(@Body RequestBody body);

    /**
     * 上传视频介绍
     */
    @POST("ysapp/teacher/updateVideoIntroduction")
    Observable<BaseModel> updateVideoIntroduction(@Body RequestBody body);

    /**
     * 上传主播证书
     */
    @POST("ysapp/teacher/updateCertificate")
    Observable<BaseModel> updateTeacherCertificate(@Body RequestBody body);

    /**
     * 获取历史记录
     */
    @POST("ysapp/user/history")
    Observable<BaseModel<List<HistoryCourseInfo>>> getHistoryCourseInfo(@Body RequestBody body);

    /**
     * 竞赛导览专用介绍接口
     */
    @POST("ysapp/activity_event/get_teacher_intro")
    Observable<BaseModel<String>> getHostIntroduceUrl(@Body RequestBody body);

    /**
     * 获取课程评论列表
     */
    @POST("ysapp/comment/lists")
    Observable<BaseModel<List<CommentInfo>>> getCommentList(@Body RequestBody body);

    /**
     * 发送评论
     */
    @POST("ysapp/comment/adds")
    Observable<BaseModel> sendComment(@Body RequestBody body);

    /**
     * 获取实物商城商品分类
     */
    @POST("ysapp/goods/get_classify_lists")
    Observable<BaseModel<List<GoodsEntity>>> getGoodList(@Body RequestBody body);

    /**
     * 注册协议
     */

    @POST("ysapp/User/reg_agreement")
    Observable<BaseModel<String>> reg_agreement(@Body RequestBody body);

    /**
     * 编辑用户资料
     */

    @POST("ysapp/User/editData")
    Observable<BaseModel> yseditData(@Body RequestBody body);

    /**
     * 登录页面是否开启第三方登录
     */

    @POST("ysapp/User/tripartiteState")
    Observable<BaseModel<BindingQWEntity>> tripartiteState(@Body RequestBody body);

    /**
     * 解除第三方绑定
     */

    @POST("ysapp/User/unbound")
    Observable<BaseModel> unbound(@Body RequestBody body);

    /**
     * 上传选手作品
     */
    @POST("ysapp/activity_event/up_testing_works")
    Observable<BaseModel<String>> upTestingWorks(@Body RequestBody body);

    /**
     * 购物车列表
     */
    @POST("ysapp/shopping_cart/get_lists")
    Observable<BaseModel<List<ShopCarInfo>>> getShopCarList(@Body RequestBody body);

    /**
     * 删除商品
     */
    @POST("ysapp/shopping_cart/del_shop")
    Observable<BaseModel> deleteGood(@Body RequestBody body);

    /**
     * 商品是否下架
     */
    @POST("ysapp/goods/goods_status")
    Observable<BaseModel<String>> goods_status(@Body RequestBody body);

    /**
     * 商品加入购物车
     */
    @POST("ysapp/shopping_cart/join_shop")
    Observable<BaseModel> addToShopCar(@Body RequestBody body);

    /**
     * 绑定经销商二维码信息
     */
    @POST("ysapp/reading/verify_qrcode")
    Observable<BaseModel<String>> bookScanningQR(@Body RequestBody body);

    /**
     * 图书激活码校验
     */
    @POST("ysapp/reading/verify_syscode")
    Observable<BaseModel> bookActivate(@Body RequestBody body);

    /**
     * 图书列表
     */
    @POST("ysapp/reading/get_lists")
    Observable<BaseModel<List<BookInfo>>> getBookList(@Body RequestBody body);

    /**
     * 图书详情列表
     */
    @POST("ysapp/reading/reading_details")
    Observable<BaseModel<BookInfo>> getBookDetails(@Body RequestBody body);

    /**
     * 商品详情列表
     */
    @POST("ysapp/goods/get_goods_details")
    Observable<BaseModel<GoodDetails>> getDetailsInfo(@Body RequestBody body);

    /**
     * 获取商品列表
     */
    @POST("ysapp/goods/get_goods_lists")
    Observable<BaseModel<List<GoodsEntity>>> getShopRecommend(@Body RequestBody body);

    /**
     * 实物商城首页
     */
    @POST("ysapp/goods/shop_home")
    Observable<BaseModel<ShopHomeInfo>> getShopHome(@Body RequestBody body);

    /**
     * 比赛认证
     */
    @POST("ysapp/activity_event/getApplyResult")
    Observable<BaseModel<MatchApplySucceedInfo>> getApplyResult(@Body RequestBody body);

    /**
     * 获取轮播图
     */
    @POST("ysapp/Curriculum/get_banner")
    Observable<BaseModel<List<BannerBean>>> getBanner(@Body RequestBody body);

    /**
     * 获取客服信息
     */
    @POST("ysapp/user/service")
    Observable<BaseModel<CustomerServiceEntity>> getCustomerService(@Body RequestBody body);

    /**
     * 新消息类型结果
     */
    @POST(" ysapp/user/messageDtatus")
    Observable<BaseModel> messageDtatus(@Body RequestBody body);

    /**
     * 常见问题列表
     */
    @POST("ysapp/user/commonProblem")
    Observable<BaseModel<List<HelpCenterEntity>>> getCommonProblem(@Body RequestBody body);

    /**
     * 实物商城首页收藏列表
     */
    @POST("ysapp/user/user_collect_goods")
    Observable<BaseModel<List<GoodsEntity>>> getGoodCollection(@Body RequestBody body);

    /**
     * 收藏商品
     */
    @POST("ysapp/goods/collectionGoods")
    Observable<BaseModel> operaCollection(@Body RequestBody body);

    /**
     * 获取带改签信息
     */
    @POST("ysapp/activity_event/getMakeUpList")
    Observable<BaseModel<List<MakeUpEntity>>> getMakeUpList(@Body RequestBody body);

    /**
     * 获取带履历信息
     */
    @POST("ysapp/activity_event/getMakeList")
    Observable<BaseModel<List<HistoryReservationMakeupEntity>>> getMakeList(@Body RequestBody body);

    /**
     * 我的预约列表信息
     */
    @POST("ysapp/activity_event/userCoachList")
    Observable<BaseModel<List<MatchMyReservationEntity>>> getUserCoachList(@Body RequestBody body);

    /**
     * 比赛审核规则
     */
    @POST("ysapp/activity_event/get_df_rule")
    Observable<BaseModel<String>> getRule(@Body RequestBody body);

    /**
     * 获取选手作品信息
     */
    @POST("ysapp/activity_event/get_testing_info")
    Observable<BaseModel<CommitTestingInfo>> getTestingInfo(@Body RequestBody body);

    /**
     * 获取测试中心列表
     */
    @POST("ysapp/activity_event/get_testing_centre")
    Observable<BaseModel<List<DialogListInfo>>> getPointCentre(@Body RequestBody body);

    /**
     * 获取水平列表
     */
    @POST("ysapp/activity_event/get_testing_level")
    Observable<BaseModel<List<DialogListInfo>>> getTestingLevelList(@Body RequestBody body);

    /**
     * 提交测评信息
     */
    @POST("ysapp/activity_event/create_testing_info")
    Observable<BaseModel<String>> commitPointInfo(@Body RequestBody body);

    /**
     * 题目分组
     */
    @POST("ysapp/activity_event/get_test_question_cate")
    Observable<BaseModel<List<ExamGroupInfo>>> getExamTypeInfo(@Body RequestBody body);

    /**
     * 题目列表
     */
    @POST("ysapp/activity_event/get_test_question_list")
    Observable<BaseModel<List<ExamListInfo>>> getExamListInfo(@Body RequestBody body);

    /**
     * 题目结果
     */
    @POST("ysapp/activity_event/present_testing_info")
    Observable<BaseModel<CommitTestingInfo>> commitTestingInfo(@Body RequestBody body);

    /**
     * 测评详情
     */
    @POST("ysapp/activity_event/get_testing_detail")
    Observable<BaseModel<TestPointInfo>> getPointInfo(@Body RequestBody body);

    /**
     * 作品点评列表
     */
    @POST("ysapp/activity_event/get_comment_list")
    Observable<BaseModel<List<TestWorkInfo>>> getTestWorkList(@Body RequestBody body);

    /**
     * 作品点评
     */
    @POST("ysapp/activity_event/comment_works")
    Observable<BaseModel<String>> commentRemark(@Body RequestBody body);

    /**
     * 我的作品列表
     */
    @POST("ysapp/activity_event/get_my_testing")
    Observable<BaseModel<List<TestListInfo>>> getMineTestList(@Body RequestBody body);

    /**
     * 选手评论
     */
    @POST("ysapp/activity_event/get_my_comment")
    Observable<BaseModel<List<TestRemarkInfo>>> getMineTestRemarkList(@Body RequestBody body);

}
