/*
 * Stand-in for the app's HTTP backend (the server at Api.domain), which can't be had here.
 * A small JDK HttpServer on 127.0.0.1 that keeps its state in memory, seeded from a JSON data file
 * (stubs/backend-data.json), and answers every path the app posts to with {code, msg, obj}:
 * 800 success, 100 wrong password, 900 any other refusal.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer implements HttpHandler {

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter HHMM = DateTimeFormatter.ofPattern("HHmm");
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final Data data;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> signUpCodes = new HashMap<>();
    private final Map<String, String> resetCodes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private HttpServer server;

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        start(port, args[1]);
        System.out.println("backend stand-in on 127.0.0.1:" + port + ", data " + args[1]);
    }

    public static BackendServer start(int port, String dataFile) throws IOException {
        BackendServer backend;
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            backend = new BackendServer(GSON.fromJson(reader, Data.class));
        }
        backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        backend.server.createContext("/", backend);
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code sent to this mobile, or null. */
    public synchronized String smsCode(String mobile) {
        return lastCodes.get(mobile);
    }

    /**
     * All state is seeded from the data file relative to today's date and then held only in
     * memory, so every sign-up, upload, timetable change and withdrawal is lost when the process
     * stops.
     */
    private BackendServer(Data data) {
        this.data = data;
        LocalDate today = LocalDate.now();
        for (Teacher t : data.teachers) {
            t.createDate = toMillis(today.atStartOfDay());
            t.updateDate = t.createDate;
            t.open = new TreeMap<>();
            for (OpenTime o : t.openTimes) {
                t.open.put(today.plusDays(o.dayOffset), slots(o.timeType));
            }
            for (Lesson l : t.classes) {
                l.at = LocalDateTime.of(today.plusDays(l.dayOffset), LocalTime.parse(l.time));
            }
            for (PayRecord p : t.payRecords) {
                p.cents = cents(p.money);
                p.createDate = toMillis(LocalDateTime.of(today.plusDays(p.dayOffset), LocalTime.parse(p.time)));
            }
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, String> params = new HashMap<>();
            List<Upload> files = new ArrayList<>();
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                parseMultipart(body, type, params, files);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            Map<String, Object> reply;
            synchronized (this) {
                reply = route(ex.getRequestURI().getPath(), params, files);
            }
            if (reply == null) {
                send(ex, 404, "{\"code\":404,\"msg\":\"not found\"}");
            } else {
                send(ex, 200, GSON.toJson(reply));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "{\"code\":500,\"msg\":\"服务器错误\"}");
        } finally {
            ex.close();
        }
    }

    private Map<String, Object> route(String path, Map<String, String> p, List<Upload> files) {
        switch (path) {
            case "/login/mobileTeacherCode": return sendCode(signUpCodes, p.get("loginName"), false);
            case "/login/mobileCodeUpdatePwd": return sendCode(resetCodes, p.get("loginName"), true);
            case "/login/registerTeacher": return registerTeacher(p);
            case "/login/teacherLoginCheck": return login(p);
            case "/login/registerAddTeacher": return registerAddTeacher(p, files);
            case "/login/updateTeacherPWD": return updatePassword(p);
            case "/teacher/queryTeacherDetail": return queryTeacherDetail(p);
            case "/teacher/updateTeacherDetail": return updateTeacherDetail(p, files);
            case "/teacher/authenticationAddTeacher": return authenticate(p);
            case "/teacher/queryTeacherSideKeBiao": return classesOfDay(p);
            case "/teacher/queryTeacherStudentSideKeBiao": return classDates(p);
            case "/teacher/queryUpTeacherTime": return queryUpTeacherTime(p);
            case "/teacher/setUpTeacherTime": return setUpTeacherTime(p);
            case "/teacher/queryCity": return queryCity();
            case "/teacher/queryCityName": return queryCityName(p);
            case "/teacher/queryCounty": return queryCounty(p);
            case "/courese/queryByCoureseKeyDetail": return classDetail(p.get("rid"), false);
            case "/teacherSide/queryTeacherRecordDetail": return classDetail(p.get("rid"), true);
            case "/teacherSide/queryTeacherUpClassRecord": return classRecords(p);
            case "/teacherSide/classIsOver": return classIsOver(p);
            case "/teacherSide/queryTeacherRequirement": return queryTeacherRequirement();
            case "/teacherSide/addTeacherToStudentEvaluateAndroid": return addReport(p, files);
            case "/evaluate/queryTeacherByStudentEvaluateKey": return appraisals(p);
            case "/teacherLive/teacherLiveNum": return teacherLiveNum(p);
            case "/teacherLive/bookingRoom": return bookingRoom(p);
            case "/teacherLive/teacherQueryClass": return teacherQueryClass(p);
            case "/TeacherPay/queryYxqTeacherPay": return queryPay(p);
            case "/TeacherPay/addYxqTeacherPay": return saveBankCard(p);
            case "/TeacherPay/addYxqTeacherPayDetail": return withdraw(p);
            case "/TeacherPay/queryYxqTeacherPayDetail": return payRecords(p);
            default: return null;
        }
    }

    // ---- sign-up, sign-in, password ----

    private Map<String, Object> sendCode(Map<String, String> codes, String mobile, boolean mustExist) {
        if (s(mobile).isEmpty()) {
            return reply(900, "请输入手机号", obj());
        }
        if (mustExist && byMobile(mobile) == null) {
            return reply(900, "用户不存在", obj());
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        lastCodes.put(mobile, code);
        // The code goes only to standard output and into lastCodes for smsCode; no message is sent
        // to the phone, although the reply reports it as sent.
        System.out.println("SMS to " + mobile + ": 验证码 " + code);
        return reply(800, "发送成功", obj());
    }

    private Map<String, Object> registerTeacher(Map<String, String> p) {
        String mobile = s(p.get("mobile"));
        if (byMobile(mobile) != null) {
            return reply(900, "该手机号已注册", obj());
        }
        if (!checkCode(signUpCodes, mobile, p.get("verifyCode"))) {
            return reply(900, "验证码错误", obj());
        }
        Teacher t = new Teacher();
        for (Teacher other : data.teachers) {
            t.teacherId = Math.max(t.teacherId, other.teacherId);
        }
        t.teacherId++;
        t.mobile = mobile;
        t.password = s(p.get("teacherPassword"));
        t.tk = UUID.randomUUID().toString().replace("-", "");
        t.status = "20";
        t.createDate = System.currentTimeMillis();
        t.updateDate = t.createDate;
        t.open = new TreeMap<>();
        data.teachers.add(t);
        return reply(800, "注册成功", loginObj(t));
    }

    private Map<String, Object> login(Map<String, String> p) {
        Teacher t = byMobile(p.get("loginName"));
        if (t == null) {
            return reply(900, "用户不存在", obj());
        }
        if (!t.password.equalsIgnoreCase(s(p.get("loginPwd")))) {
            return reply(100, "密码错误", obj());
        }
        return reply(800, "登录成功", loginObj(t));
    }

    private Map<String, Object> registerAddTeacher(Map<String, String> p, List<Upload> files) {
        Teacher t = byMobile(p.get("mobile"));
        if (t == null) {
            return reply(900, "用户不存在", obj());
        }
        Upload image = null;
        for (Upload u : files) {
            if (u.field.equals("educationimg") || u.field.equals("imgFileStudentIdImg")) {
                image = u;
            }
        }
        if (image == null) {
            return reply(900, "请上传图片", obj());
        }
        t.teacherName = s(p.get("teacherName"));
        t.graduateInstitutions = s(p.get("graduateInstitutions"));
        t.qualification = image;
        // The uploaded image is only kept in memory on the teacher and logged here; it is not
        // written to disk or served back by any route.
        System.out.println("qualification of " + t.mobile + ": " + image.filename + " (" + image.size + " bytes)");
        if ("20".equals(t.status)) {
            t.status = "10";
        }
        return reply(800, "上传成功", obj());
    }

    private Map<String, Object> updatePassword(Map<String, String> p) {
        String mobile = s(p.get("custMobile"));
        Teacher t = byMobile(mobile);
        if (t == null) {
            return reply(900, "用户不存在", 0);
        }
        if (!checkCode(resetCodes, mobile, p.get("verifyCode"))) {
            return reply(900, "验证码错误", 0);
        }
        t.password = s(p.get("teacherPwd"));
        return reply(800, "修改成功", t.teacherId);
    }

    private boolean checkCode(Map<String, String> codes, String mobile, String code) {
        String sent = codes.get(mobile);
        if (sent == null || !sent.equals(s(code).trim())) {
            return false;
        }
        codes.remove(mobile);
        return true;
    }

    private Map<String, Object> loginObj(Teacher t) {
        Map<String, Object> o = obj();
        o.put("tk", t.tk);
        o.put("mobile", t.mobile);
        o.put("status", t.status);
        o.put("teacherId", t.teacherId);
        return o;
    }

    // ---- profile ----

    private Map<String, Object> queryTeacherDetail(Map<String, String> p) {
        Teacher t = teacher(p);
        if (t == null) {
            return reply(900, "用户不存在", obj());
        }
        Map<String, Object> o = obj();
        o.put("imgHeadPortrait", s(t.imgHeadPortrait));
        o.put("teacherName", s(t.teacherName));
        o.put("teacherSex", s(t.teacherSex));
        o.put("birthday", s(t.birthday));
        o.put("teacherMobile", t.mobile);
        o.put("address", s(t.address));
        return reply(800, "成功", o);
    }

    private Map<String, Object> updateTeacherDetail(Map<String, String> p, List<Upload> files) {
        Teacher t = teacher(p);
        if (t == null) {
            return reply(900, "用户不存在", obj());
        }
        if (p.containsKey("teacherName")) {
            t.teacherName = p.get("teacherName");
        }
        if (p.containsKey("teacherSex")) {
            t.teacherSex = p.get("teacherSex");
        }
        if (p.containsKey("birthday")) {
            t.birthday = p.get("birthday");
        }
        if (p.containsKey("address")) {
            t.address = p.get("address");
        }
        if (p.containsKey("introduction")) {
            t.introduction = p.get("introduction");
            t.awards = s(p.get("awards"));
            t.certificates = files;
        }
        return reply(800, "修改成功", obj());
    }

    private Map<String, Object> authenticate(Map<String, String> p) {
        Teacher t = teacher(p);
        if (t == null) {
            return reply(900, "用户不存在", obj());
        }
        t.realName = s(p.get("realName"));
        t.idCard = s(p.get("idCard"));
        return reply(800, "认证信息已提交", obj());
    }

    // ---- timetable and classes ----

    private Map<String, Object> classesOfDay(Map<String, String> p) {
        Teacher t = teacher(p);
        if (t == null) {
            return reply(900, "用户不存在", new ArrayList<>());
        }
        LocalDate day = day(p.get("searchTime"));
        if (day == null) {
            return reply(900, "日期不正确", new ArrayList<>());
        }
        List<Object> list = new ArrayList<>();
        for (Lesson l : sorted(t.classes, false)) {
            if (l.at.toLocalDate().equals(day)) {
                list.add(lessonObj(t, l));
            }
        }
        return reply(800, "成功", list);
    }

    private Map<String, Object> classDates(Map<String, String> p) {
        Teacher t = teacher(p);
        if (t == null) {
            return reply(900, "用户不存在", new ArrayList<>());
        }
        List<Object> list = new ArrayList<>();
        for (Lesson l : sorted(t.classes, false)) {
            Map<String, Object> o = obj();
            o.put("classDateT", DATE_TIME.format(l.at));
            list.add(o);
        }
        return reply(800, "成功", list);
    }

    private Map<String, Object> classDetail(String rid, boolean record) {
        Map<String, Object> o = obj();
        List<Object> list = new ArrayList<>();
        o.put("list", list);
        Lesson l = lesson(rid);
        Teacher t = l == null ? null : owner(l);
        o.put("coursesRequirement", l == null ? new ArrayList<>() : l.coursesRequirement);
        o.put("pianoSpectrum", l == null ? new ArrayList<>() : l.pianoSpectrum);
        if (record) {
            o.put("evaluate", l == null ? null : appraisalOf(t, l));
        }
        if (l == null) {
            return reply(900, "课程不存在", o);
        }
        list.add(lessonObj(t, l));
        return reply(800, "成功", o);
    }

    private Map<String, Object> classRecords(Map<String, String> p) {
        Teacher t = teacher(p);
        if (t == null) {
            return reply(900, "用户不存在", new ArrayList<>());
        }
        List<Object> list = new ArrayList<>();
        for (Lesson l : sorted(t.classes, true)) {
            if (l.status != 1) {
                continue;
            }
            Map<String, Object> o = obj();
            o.put("id", l.rid);
            o.put("cust_id", l.custId);
            o.put("cust_name", l.custName);
            o.put("cust_imgurl", s(l.custUrl));
            o.put("courses_name", l.coursesName);
            o.put("class_date", DATE.format(l.at));
            o.put("time_type", HHMM.format(l.at));
            o.put("isPeiLian", l.report == null ? "2" : "1");
            list.add(o);
        }
        return reply(800, "成功", list);
    }

    private Map<String, Object> classIsOver(Map<String, String> p) {
        Teacher t = teacher(p);
        if (t == null) {
            return reply(900, "用户不存在", obj());
        }
        Lesson l = lesson(p.get("rid"));
        if (l == null || owner(l) != t) {
            return reply(900, "课程不存在", obj());
        }
        l.status = 1;
        l.live = false;
        return reply(800, "课程已结束", obj());
    }

    private Map<String, Object> teacherLiveNum(Map<String, String> p) {
        Lesson l = lesson(p.get("id"));
        if (l == null) {
            return reply(900, "课程不存在", obj());
        }
        // Going live here only sets a flag and stores the number; no audio or video room is
        // created anywhere.
        l.live = true;
        l.liveNum = s(p.get("liveNum"));
        return reply(800, "成功", obj());
    }

    private Map<String, Object> bookingRoom(Map<String, String> p) {
        Teacher t = teacher(p);
        if (t == null) {
            return reply(900, "用户不存在", obj());
        }
        Lesson l = lesson(p.get("roomId"));
        if (l == null || owner(l) != t) {
            return reply(900, "课程不存在", obj());
        }
        l.live = true;
        Map<String, Object> o = obj();
        o.put("roomId", String.valueOf(l.rid));
        return reply(800, "成功", o);
    }

    private Map<String, Object> teacherQueryClass(Map<String, String> p) {
        Map<String, Object> o = obj();
        List<Object> list = new ArrayList<>();
        o.put("list", list);
        Teacher t = teacher(p);
        if (t == null) {
            return reply(900, "用户不存在", o);
        }
        String type = s(p.get("type"));
        for (Lesson l : t.classes) {
            if (l.live && (type.isEmpty() || type.equals(String.valueOf(l.rid)))) {
                Map<String, Object> room = obj();
                room.put("roomId", String.valueOf(l.rid));
                list.add(room);
            }
        }
        return reply(800, "成功", o);
    }

    private Map<String, Object> lessonObj(Teacher t, Lesson l) {
        Map<String, Object> o = obj();
        o.put("rid", l.rid);
        o.put("courseNo", l.courseNo);
        o.put("classDateT", DATE_TIME.format(l.at));
        o.put("timeType", HHMM.format(l.at));
        o.put("status", l.status);
        o.put("custId", l.custId);
        o.put("custName", l.custName);
        o.put("custUrl", s(l.custUrl));
        o.put("custMobile", l.custMobile);
        o.put("coursesName", l.coursesName);
        o.put("teacherName", s(t.teacherName));
        o.put("teacherUrl", s(t.imgHeadPortrait));
        o.put("liveNum", s(l.liveNum));
        return o;
    }

    // ---- open class times ----

    private Map<String, Object> queryUpTeacherTime(Map<String, String> p) {
        Map<String, Object> o = obj();
        Map<String, Object> type = obj();
        type.put("configValue", data.slotConfig);
        o.put("type", type);
        List<Object> slots = new ArrayList<>();
        o.put("teacherType", slots);
        Teacher t = teacher(p);
        if (t == null) {
            return reply(900, "用户不存在", o);
        }
        LocalDate day = day(p.get("classDates"));
        if (day == null) {
            return reply(900, "日期不正确", o);
        }
        Set<String> booked = booked(t, day);
        List<String> open = t.open.get(day);
        for (String s : open == null ? Collections.<String>emptyList() : open) {
            if (!booked.contains(s)) {
                slots.add(slot(s, "1"));
            }
        }
        for (String s : booked) {
            slots.add(slot(s, "2"));
        }
        return reply(800, "成功", o);
    }

    private Map<String, Object> setUpTeacherTime(Map<String, String> p) {
        Teacher t = teacher(p);
        if (t == null) {
            return reply(900, "用户不存在", obj());
        }
        if (!"1".equals(t.status)) {
            return reply(900, "审核中，审核通过后才能设置上课时间", obj());
        }
        LocalDate day = day(p.get("classDate"));
        if (day == null) {
            return reply(900, "日期不正确", obj());
        }
        List<String> open = slots(p.get("timeType"));
        open.removeAll(booked(t, day));
        t.open.put(day, open);
        return reply(800, "生成课表成功", obj());
    }

    private Set<String> booked(Teacher t, LocalDate day) {
        Set<String> booked = new LinkedHashSet<>();
        for (Lesson l : sorted(t.classes, false)) {
            if (l.at.toLocalDate().equals(day)) {
                booked.add(HHMM.format(l.at));
            }
        }
        return booked;
    }

    private static Map<String, Object> slot(String time, String start) {
        Map<String, Object> o = obj();
        o.put("timeType", time);
        o.put("timeStart", start);
        return o;
    }

    private static List<String> slots(String list) {
        List<String> out = new ArrayList<>();
        for (String s : s(list).split(",")) {
            if (!s.trim().isEmpty()) {
                out.add(s.trim());
            }
        }
        return out;
    }

    // ---- areas ----

    private Map<String, Object> queryCity() {
        List<Object> list = new ArrayList<>();
        for (Province pr : data.provinces) {
            Map<String, Object> o = obj();
            o.put("provinName", pr.provinName);
            o.put("provinCode", pr.provinCode);
            list.add(o);
        }
        return reply(800, "成功", city(list));
    }

    private Map<String, Object> queryCityName(Map<String, String> p) {
        for (Province pr : data.provinces) {
            if (pr.provinCode.equals(p.get("provinCode"))) {
                List<Object> list = new ArrayList<>();
                for (City c : pr.cities) {
                    Map<String, Object> o = obj();
                    o.put("cityName", c.cityName);
                    o.put("cityCode", c.cityCode);
                    list.add(o);
                }
                return reply(800, "成功", city(list));
            }
        }
        return reply(900, "省份不存在", city(new ArrayList<>()));
    }

    private Map<String, Object> queryCounty(Map<String, String> p) {
        for (Province pr : data.provinces) {
            for (City c : pr.cities) {
                if (c.cityCode.equals(p.get("cityCode"))) {
                    return reply(800, "成功", city(c.counties));
                }
            }
        }
        return reply(900, "城市不存在", city(new ArrayList<>()));
    }

    private static Map<String, Object> city(Object list) {
        Map<String, Object> o = obj();
        o.put("city", list);
        return o;
    }

    // ---- practice report and appraisals ----

    private Map<String, Object> queryTeacherRequirement() {
        Map<String, Object> o = obj();
        o.put("single", data.tagGroups.single);
        o.put("many", data.tagGroups.many);
        return reply(800, "成功", o);
    }

    private Map<String, Object> addReport(Map<String, String> p, List<Upload> files) {
        Lesson l = lesson(p.get("tid"));
        if (l == null) {
            return reply(900, "课程不存在", obj());
        }
        Report r = new Report();
        r.custId = s(p.get("custId"));
        r.type = s(p.get("type"));
        r.intonation = s(p.get("intonation"));
        r.rhythm = s(p.get("rhythm"));
        r.degree = s(p.get("degree"));
        r.teacherEvaluation = s(p.get("teacherEvaluation"));
        for (Upload u : files) {
            if (u.field.equals("imgListAndroid")) {
                r.images.add(u);
            }
        }
        List<Requirement> req = new ArrayList<>();
        // Single-choice picks arrive index-aligned: title i, option i, code i.
        List<String> titles = picks(p.get("requiremenTitle"));
        List<String> names = picks(p.get("requirementName"));
        List<String> codes = picks(p.get("configCode"));
        for (int i = 0; i < titles.size() && i < names.size(); i++) {
            req.add(new Requirement(titles.get(i), names.get(i), i < codes.size() ? codes.get(i) : ""));
        }
        // Multi-choice picks: the options are put back under the group they belong to, a group counting
        // when both its title and its code were sent.
        List<String> titlesTwo = picks(p.get("requiremenTitleTwo"));
        List<String> namesTwo = picks(p.get("requirementNameTwo"));
        List<String> codesTwo = picks(p.get("configCodeTwo"));
        for (TagGroup g : data.tagGroups.many) {
            if (!titlesTwo.contains(g.requiremenTitle) || !codesTwo.contains(g.configCode)) {
                continue;
            }
            List<String> options = Arrays.asList(g.requirementName.split(","));
            List<String> picked = new ArrayList<>();
            for (String n : namesTwo) {
                if (options.contains(n) && !picked.contains(n)) {
                    picked.add(n);
                }
            }
            if (!picked.isEmpty()) {
                req.add(new Requirement(g.requiremenTitle, String.join("，", picked), g.configCode));
            }
        }
        // The teacher's own words are the record's message (configCode 139002).
        req.add(new Requirement("老师留言", r.teacherEvaluation, "139002"));
        l.report = r;
        l.coursesRequirement = req;
        for (Upload u : r.images) {
            // Report images, like the other uploads, are only kept in memory and logged; nothing
            // stores or serves them.
            System.out.println("report image for class " + l.rid + ": " + u.filename + " (" + u.size + " bytes)");
        }
        return reply(800, "上传成功", obj());
    }

    private static List<String> picks(String joined) {
        List<String> out = new ArrayList<>();
        if (!s(joined).isEmpty()) {
            out.addAll(Arrays.asList(joined.split(", ")));
        }
        return out;
    }

    private Appraisal appraisalOf(Teacher t, Lesson l) {
        for (Appraisal a : t.appraisals) {
            if (a.rid == l.rid) {
                return a;
            }
        }
        return null;
    }

    private Map<String, Object> appraisals(Map<String, String> p) {
        Map<String, Object> o = obj();
        List<Appraisal> all = new ArrayList<>();
        List<Appraisal> good = new ArrayList<>();
        List<Appraisal> medium = new ArrayList<>();
        List<Appraisal> poor = new ArrayList<>();
        o.put("quanbu", all);
        o.put("haoping", good);
        o.put("zhongping", medium);
        o.put("chaping", poor);
        Teacher t = teacher(p);
        if (t == null) {
            return reply(900, "用户不存在", o);
        }
        for (Appraisal a : t.appraisals) {
            int score = Integer.parseInt(a.evaluateNumber);
            all.add(a);
            (score >= 4 ? good : score == 3 ? medium : poor).add(a);
        }
        return reply(800, "成功", o);
    }

    // ---- salary ----

    private Map<String, Object> queryPay(Map<String, String> p) {
        Teacher t = teacher(p);
        Map<String, Object> o = obj();
        long available = t == null ? 0 : available(t);
        o.put("id", t == null ? 0 : t.teacherId);
        o.put("teacherId", t == null ? 0 : t.teacherId);
        o.put("availableMoney", (int) (available / 100));
        o.put("availableMoneyToString", money(available));
        o.put("freezeMoneyToString", money(t == null ? 0 : cents(t.freezeMoney)));
        o.put("bankName", t == null ? "" : s(t.bankName));
        o.put("cardNumber", t == null ? "" : s(t.cardNumber));
        o.put("bankCardName", t == null ? "" : s(t.bankCardName));
        o.put("createDate", t == null ? 0L : t.createDate);
        o.put("updateDate", t == null ? 0L : t.updateDate);
        return t == null ? reply(900, "用户不存在", o) : reply(800, "成功", o);
    }

    private Map<String, Object> saveBankCard(Map<String, String> p) {
        Teacher t = teacher(p);
        if (t == null) {
            return reply(900, "用户不存在", obj());
        }
        t.bankName = s(p.get("bankName"));
        t.cardNumber = s(p.get("cardNumber"));
        t.bankCardName = s(p.get("bankCardName"));
        t.updateDate = System.currentTimeMillis();
        return reply(800, "保存成功", obj());
    }

    private Map<String, Object> withdraw(Map<String, String> p) {
        Teacher t = teacher(p);
        if (t == null) {
            return reply(900, "用户不存在", obj());
        }
        long amount;
        try {
            amount = cents(p.get("money"));
        } catch (RuntimeException e) {
            return reply(900, "金额不正确", obj());
        }
        if (amount <= 0) {
            return reply(900, "金额不正确", obj());
        }
        if (amount > available(t)) {
            return reply(900, "余额不足", obj());
        }
        // A withdrawal only appends a negative pay record that lowers available(t); no payment is
        // made to the saved bank card.
        PayRecord r = new PayRecord();
        r.type = 2;
        r.cents = amount;
        r.coursesName = "提现";
        r.createDate = System.currentTimeMillis();
        t.payRecords.add(r);
        t.updateDate = r.createDate;
        return reply(800, "提现申请已提交", obj());
    }

    private Map<String, Object> payRecords(Map<String, String> p) {
        Teacher t = teacher(p);
        List<Object> list = new ArrayList<>();
        if (t == null) {
            return reply(900, "用户不存在", list);
        }
        List<PayRecord> records = new ArrayList<>(t.payRecords);
        records.sort(Comparator.comparingLong((PayRecord r) -> r.createDate).reversed());
        for (PayRecord r : records) {
            Map<String, Object> o = obj();
            o.put("type", r.type);
            o.put("moneyToString", money(r.cents));
            o.put("coursesName", r.coursesName);
            o.put("createDate", r.createDate);
            list.add(o);
        }
        return reply(800, "成功", list);
    }

    private static long available(Teacher t) {
        long sum = 0;
        for (PayRecord r : t.payRecords) {
            sum += r.type == 1 ? r.cents : -r.cents;
        }
        return sum;
    }

    /** Yuan text ("12.50") to cents; throws on anything that is not a number with at most 2 decimals. */
    private static long cents(String yuan) {
        return new BigDecimal(s(yuan).trim().isEmpty() ? "0" : yuan.trim()).movePointRight(2).longValueExact();
    }

    private static String money(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    // ---- lookups and helpers ----

    private Teacher teacher(Map<String, String> p) {
        for (Teacher t : data.teachers) {
            if (String.valueOf(t.teacherId).equals(s(p.get("teacherId")).trim())) {
                return t;
            }
        }
        return null;
    }

    private Teacher byMobile(String mobile) {
        for (Teacher t : data.teachers) {
            if (t.mobile.equals(mobile)) {
                return t;
            }
        }
        return null;
    }

    private Lesson lesson(String rid) {
        for (Teacher t : data.teachers) {
            for (Lesson l : t.classes) {
                if (String.valueOf(l.rid).equals(s(rid).trim())) {
                    return l;
                }
            }
        }
        return null;
    }

    private Teacher owner(Lesson l) {
        for (Teacher t : data.teachers) {
            if (t.classes.contains(l)) {
                return t;
            }
        }
        return null;
    }

    private static List<Lesson> sorted(List<Lesson> lessons, boolean newestFirst) {
        List<Lesson> out = new ArrayList<>(lessons);
        out.sort(Comparator.comparing((Lesson l) -> l.at));
        if (newestFirst) {
            Collections.reverse(out);
        }
        return out;
    }

    /** "2024-3-5" (or zero-padded) to a date; null when it is not one. */
    private static LocalDate day(String text) {
        try {
            String[] parts = s(text).trim().split("-");
            return LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static long toMillis(LocalDateTime time) {
        return time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static String s(String value) {
        return value == null ? "" : value;
    }

    private static Map<String, Object> obj() {
        return new LinkedHashMap<>();
    }

    private static Map<String, Object> reply(int code, String msg, Object obj) {
        Map<String, Object> r = obj();
        r.put("code", code);
        r.put("msg", msg);
        r.put("obj", obj);
        return r;
    }

    // ---- HTTP bodies ----

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String body, Map<String, String> params) throws IOException {
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?", Pattern.CASE_INSENSITIVE);

    private static void parseMultipart(byte[] body, String contentType, Map<String, String> params, List<Upload> files) {
        Matcher bm = BOUNDARY.matcher(contentType);
        if (!bm.find()) {
            return;
        }
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String disposition = "";
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-disposition:")) {
                    disposition = line.substring(line.indexOf(':') + 1);
                }
            }
            Matcher name = NAME.matcher(disposition);
            Matcher filename = FILENAME.matcher(disposition);
            if (name.find()) {
                if (filename.find()) {
                    Upload u = new Upload();
                    u.field = name.group(1);
                    u.filename = filename.group(1);
                    u.size = content.length;
                    u.bytes = content;
                    files.add(u);
                } else {
                    params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] target, int from) {
        outer:
        for (int i = from; i <= data.length - target.length; i++) {
            for (int j = 0; j < target.length; j++) {
                if (data[i + j] != target[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- state (as in the data file) ----

    static class Data {
        String slotConfig;
        TagGroups tagGroups;
        List<Province> provinces = new ArrayList<>();
        List<Teacher> teachers = new ArrayList<>();
    }

    static class TagGroups {
        List<TagGroup> single = new ArrayList<>();
        List<TagGroup> many = new ArrayList<>();
    }

    static class TagGroup {
        String requiremenTitle;
        String requirementName;
        String configCode;
    }

    static class Province {
        String provinName;
        String provinCode;
        List<City> cities = new ArrayList<>();
    }

    static class City {
        String cityName;
        String cityCode;
        List<County> counties = new ArrayList<>();
    }

    static class County {
        String countyName;
        String countyCode;
    }

    static class Teacher {
        int teacherId;
        String mobile;
        String password;
        String tk;
        String status;
        String teacherName;
        String teacherSex;
        String birthday;
        String address;
        String introduction;
        String awards;
        String imgHeadPortrait;
        String graduateInstitutions;
        String realName;
        String idCard;
        String bankName;
        String cardNumber;
        String bankCardName;
        String freezeMoney;
        List<Lesson> classes = new ArrayList<>();
        List<OpenTime> openTimes = new ArrayList<>();
        List<Appraisal> appraisals = new ArrayList<>();
        List<PayRecord> payRecords = new ArrayList<>();
        transient Upload qualification;
        transient List<Upload> certificates;
        transient Map<LocalDate, List<String>> open;
        transient long createDate;
        transient long updateDate;
    }

    static class OpenTime {
        int dayOffset;
        String timeType;
    }

    static class Lesson {
        int rid;
        String courseNo;
        String custId;
        String custName;
        String custUrl;
        String custMobile;
        String coursesName;
        int dayOffset;
        String time;
        int status;
        List<Spectrum> pianoSpectrum = new ArrayList<>();
        List<Requirement> coursesRequirement = new ArrayList<>();
        Report report;
        transient LocalDateTime at;
        transient boolean live;
        transient String liveNum;
    }

    static class Spectrum {
        String catalogName;
        List<SpectrumUrl> urlList = new ArrayList<>();
    }

    static class SpectrumUrl {
        String url;
    }

    static class Requirement {
        String requiremenTitle;
        String requirementName;
        String configCode;

        Requirement(String title, String name, String code) {
            requiremenTitle = title;
            requirementName = name;
            configCode = code;
        }
    }

    static class Report {
        String custId;
        String type;
        String intonation;
        String rhythm;
        String degree;
        String teacherEvaluation;
        List<Upload> images = new ArrayList<>();
    }

    static class Upload {
        String field;
        String filename;
        long size;
        transient byte[] bytes;
    }

    static class Appraisal {
        int rid;
        String custId;
        String custName;
        String custUrl;
        String evaluateNumber;
        String evaluateContent;
        List<ConfigName> configNameList = new ArrayList<>();
    }

    static class ConfigName {
        String configName;
    }

    static class PayRecord {
        int type;
        String money;
        String coursesName;
        int dayOffset;
        String time;
        transient long cents;
        transient long createDate;
    }
}
