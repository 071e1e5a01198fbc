/*
 * Holds the server base address and the full URL of every endpoint the app calls, all as public
 * static strings. The base joins a scheme prefix to a host:port read from the yunteacher.server
 * system property, which has a built-in default. Each endpoint is that base plus a fixed path.
 * Everything is computed once, while the class is first initialized, so other classes just read
 * these fields when building requests.
 */
package com.seldevex.yunteacherpiano.base.api;

/**
 * Set the system property before any field of this class is first touched, because it is read only
 * once during static initialization.
 */
public class Api {

    /**
     * domain and every endpoint are concatenated from this value at class initialization.
     * Reassigning it or domain afterwards leaves all endpoint strings unchanged.
     */
    public static String filehander = "http://";
    public static String origin = "002016";

    //服务器地址（系统属性 yunteacher.server 可改为 host:port）
    public static String domain = filehander + System.getProperty("yunteacher.server", "203.0.113.10:9206");



    //验证码接口
    public static String mobileTeacherCode = domain + "/login/mobileTeacherCode";
    //注册接口
    public static String registerAddTeacher = domain + "/login/registerAddTeacher";
    //登录接口
    public static String teacherLoginCheck = domain + "/login/teacherLoginCheck";
    //讲师接口
    //修改讲师个人资料接口
    public static String updateTeacherDetail = domain + "/teacher/updateTeacherDetail";
    //查看讲师个人资料接口
    public static String queryTeacherDetail = domain + "/teacher/queryTeacherDetail";
    //查看讲师上课历史访问
    public static String queryByCoureseRecord = domain + "/teacherSide/queryTeacherUpClassRecord";
    /**
     * The path segment is sent exactly as written, so its spelling decides which server route is
     * hit.
     */
    public static String queryByCoureseKeyDetail = domain + "/courese/queryByCoureseKeyDetail";
    //查看讲师课表
    public static String queryTeacherSideKeBiao = domain + "/teacher/queryTeacherSideKeBiao";

    //注册讲师
    public static String registerTeacher = domain + "/login/registerTeacher";
    /**
     * This resolves to the same URL as registerTeacher.
     */
    public static String registerTeacher2 = domain + "/login/registerTeacher";
    //设置讲师可以上课的时间
    public static String setUpTeacherTime = domain + "/teacher/setUpTeacherTime";
    //查看讲师设置的上课时间
    public static String queryUpTeacherTime = domain + "/teacher/queryUpTeacherTime";
    //导入城市列表
    public static String queryCity = domain + "/teacher/queryCity";
    //查询现在城市名字
    public static String queryCityName = domain + "/teacher/queryCityName";
    //城市分区
    public static String queryCounty = domain + "/teacher/queryCounty";
    //查看老师的收益这个月网校钢琴
    public static String queryYxqTeacherPay = domain + "/TeacherPay/queryYxqTeacherPay";
    //展示每月收益明细
    public static String queryYxqTeacherPayDetail = domain + "/TeacherPay/queryYxqTeacherPayDetail";
    //添加明细
    public static String addYxqTeacherPayDetail = domain + "/TeacherPay/addYxqTeacherPayDetail";
    //手动进行月新增工资
    public static String addYxqTeacherPay = domain + "/TeacherPay/addYxqTeacherPay";
    //APP进入直播间
    public static String teacherLiveNum = domain + "/teacherLive/teacherLiveNum";
    //查询老师要求
    public static String queryTeacherRequirement = domain + "/teacherSide/queryTeacherRequirement";
    //老师认证更新
    public static String authenticationAddTeacher = domain + "/teacher/authenticationAddTeacher";

    //上课时填写学生评价接口
    public static String queryTeacherByStudentEvaluateKey = domain + "/evaluate/queryTeacherByStudentEvaluateKey";
    //查询参考曲目的列表
    public static String queryMaterList = domain + "/pianoSpectrum/queryMaterList";
    //查看学生学习成绩
    public static String queryTeacherRecordDetail = domain + "/teacherSide/queryTeacherRecordDetail";
    //上课界面的快速排课功能
    public static String queryTeacherStudentSideKeBiao = domain + "/teacher/queryTeacherStudentSideKeBiao";
    //结束课程
    public static String classIsOver = domain + "/teacherSide/classIsOver";
    //老师提交上课时间和分钟数
    public static String addTeacherToStudentEvaluate = domain + "/teacherSide/addTeacherToStudentEvaluateAndroid";
    //老师修改密码
    public static String updateTeacherPWD = domain + "/login/updateTeacherPWD";
    //老师忘记密码
    public static String mobileCodeUpdatePwd = domain + "/login/mobileCodeUpdatePwd";
    //预约直播房间
    public static String bookingRoom = domain + "/teacherLive/bookingRoom";
    //查询老师直播中的课堂
    public static String teacherQueryClass = domain + "/teacherLive/teacherQueryClass";
}
