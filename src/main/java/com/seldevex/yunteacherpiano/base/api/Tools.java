/*
 * Collects static helpers used across the app: parts of the current date and time as strings, the
 * difference between two timestamps, weekday names, a text span that shrinks decimals, blocking
 * image downloads, one shared loading dialog, and a Glide transformation that crops images to a
 * circle. The date helpers build a new SimpleDateFormat on each call, in the default time zone,
 * and share no state. The dialog methods all go through the single static dialog field, which each
 * show call replaces.
 */
package com.seldevex.yunteacherpiano.base.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.Log;

import com.android.tu.loadingdialog.LoadingDailog;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Tools {

    static Calendar calendar = Calendar.getInstance();
    /**
     * This is read once when the class loads, so month keeps the month of first use and never
     * advances. Calendar.MONTH counts from 0, hence the +1, giving 1 for January.
     */
    public static int month = calendar.get(Calendar.MONTH) + 1;
    /**
     * Holds the dialog currently shown, or null. The show methods replace it and
     * closeLoadingDialog clears it.
     */
    public static LoadingDailog dialog;

    public static String getWeek() {//获取现在时间的星期
        String Week = "";
        Calendar c = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, matching the cases below.
        int wek = c.get(Calendar.DAY_OF_WEEK);
        switch (wek) {
            case 1:
                Week += "周日";
                break;
            case 2:
                Week += "周一";
                break;
            case 3:
                Week += "周二";
                break;
            case 4:
                Week += "周三";
                break;
            case 5:
                Week += "周四";
                break;
            case 6:
                Week += "周五";
                break;
            case 7:
                Week += "周六";
                break;
        }
        return Week;
    }

    /* * 通过图片url获取图片Bitmap */
    public static Bitmap getBitMBitmap(String imgUrl) {
        // The download blocks the calling thread, so Android requires it to run off the main
        // thread. It returns null if the URL is malformed, the read fails or the bytes are not a
        // decodable image.
        URL url;
        Bitmap bitmap = null;
        try {
            url = new URL(imgUrl);
            URLConnection conn = url.openConnection();
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 计算两个时间（yyyy-MM-dd HH:mm:ss）之间相差的天、小时、分钟数和总秒数，
     * 结果为 anotherTime 减去 oneTime
     */
    public static JSONObject getDistanceTime(String oneTime, String anotherTime) {
        JSONObject jsonObject = new JSONObject();
        long day = 0;
        long hour = 0;
        long min = 0;
        long sec = 0;
        // Both strings must match this pattern. If either fails to parse, the JSONObject comes
        // back with no keys.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date one;
        Date two;
        try {
            // The arguments are swapped here: one holds anotherTime and two holds oneTime. So diff
            // is anotherTime minus oneTime, and it is negative when anotherTime is earlier.
            one = sdf.parse(anotherTime);
            two = sdf.parse(oneTime);
            long time1 = one.getTime();
            long time2 = two.getTime();
            long diff = time1 - time2;
            // seconds is the whole span, while days, hours and minutes are remainders. For
            // example, 12:30:00 to 12:32:00 gives diff 120000, so seconds 120, days 0, hours 0,
            // minutes 2. Negative spans give negative parts, because division truncates toward
            // zero.
            sec = diff / 1000;
            day = diff / (24 * 60 * 60 * 1000);
            hour = (diff / (60 * 60 * 1000) - day * 24);
            min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
            try {
                jsonObject.put("hours", hour);
                jsonObject.put("minutes", min);
                jsonObject.put("seconds", sec);
                jsonObject.put("days", day);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (ParseException e) {
        }
        return jsonObject;
    }

    /**
     * Splits startDate minus endDate into whole days plus the remaining hours, minutes and
     * seconds, and returns the part chosen by i: 1 for days, 2 for hours, 3 for minutes, 4 for
     * seconds, and an empty string for anything else. For example, 90061000 ms gives 1 day, then
     * 3661000/3600000 = 1 hour, then 61000/60000 = 1 minute, then (61000 % 60000)/1000 = 1 second.
     */
    public static String getChaFen(Date startDate, Date endDate, int i) {
        long diff = startDate.getTime() - endDate.getTime();
        long days = diff / (1000 * 60 * 60 * 24);

        long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
        long second = ((diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) % (1000 * 60)) / 1000;
        if (i == 1) {
            return days + "";
        } else if (i == 2) {
            return hours + "";
        } else if (i == 3) {
            return minutes + "";
        } else if (i == 4) {
            return second + "";
        }

        return "";
    }

    /**
     * Shrinks everything from the first dot to the end to 0.6 of the normal size. For example,
     * "128.50" keeps "128" full size and shrinks ".50". Text with no dot comes back unstyled.
     */
    public static SpannableString changTVsize(String tved) {
        SpannableString ss = new SpannableString(tved);
        if (tved.contains(".")) {
            ss.setSpan(new RelativeSizeSpan(0.6f), tved.indexOf("."), tved.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 0.6f表示默认字体大小的0.6倍

        }
        return ss;
    }

    // 获取当前年份
    public static String year() {
        SimpleDateFormat formatBuilder = new SimpleDateFormat("yyyy");
        Date curData = new Date(System.currentTimeMillis());//获取当前时间
        return formatBuilder.format(curData);
    }

    // 获取当前月
    public static String mouch() {
        // Pattern M gives the month without padding, such as 3, while mouch2 uses MM for a
        // two-digit form, such as 03.
        SimpleDateFormat formatBuilder = new SimpleDateFormat("M");
        Date curData = new Date(System.currentTimeMillis());//获取当前时间
        return formatBuilder.format(curData);
    }

    public static String mouch2() {
        SimpleDateFormat formatBuilder = new SimpleDateFormat("MM");
        Date curData = new Date(System.currentTimeMillis());//获取当前时间
        return formatBuilder.format(curData);
    }

    public static String day() {
        SimpleDateFormat formatBuilder = new SimpleDateFormat("dd");
        Date curData = new Date(System.currentTimeMillis());//获取当前时间
        return formatBuilder.format(curData);
    }

    public static String hour() {
        SimpleDateFormat formatBuilder = new SimpleDateFormat("HH");
        Date curData = new Date(System.currentTimeMillis());//获取当前时间
        return formatBuilder.format(curData);
    }

    public static String minute() {
        SimpleDateFormat formatBuilder = new SimpleDateFormat("mm");
        Date curData = new Date(System.currentTimeMillis());//获取当前时间
        return formatBuilder.format(curData);
    }

    public static String second() {
        SimpleDateFormat formatBuilder = new SimpleDateFormat("ss");
        Date curData = new Date(System.currentTimeMillis());//获取当前时间
        return formatBuilder.format(curData);
    }

    /**
     * 加载dialog
     */
    public static void showLoadingDialog(Context context) {
        // Dismisses any earlier dialog first, so it is not left open after its reference is
        // overwritten.
        closeLoadingDialog();
        dialog = new LoadingDailog.Builder(context)
                .setMessage("加载中...")
                .setCancelable(true)
                .setCancelOutside(true).create();
        dialog.show();
    }

    /**
     * 获取若干天后的时间
     */

    public static String getdata(int day) {
        Calendar ca = Calendar.getInstance();
        SimpleDateFormat formatBuilder = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Moves the date forward by day calendar days, or back if day is negative, rolling over
        // months and years and keeping the time of day. For example, 1 at 10:15:00 gives tomorrow
        // at 10:15:00.
        ca.add(Calendar.DATE, day);
        return formatBuilder.format(ca.getTime());
    }

    /**
     * 提交按钮dialog
     */
    public static void showSubmitingDialog(Context context) {
        // Works like showLoadingDialog except for the message, and it replaces whichever of the
        // two dialogs is showing.
        closeLoadingDialog();
        dialog = new LoadingDailog.Builder(context)
                .setMessage("请稍后...")
                .setCancelable(true)
                .setCancelOutside(true).create();
        dialog.show();
    }


    /**
     * 关闭dialog
     */
    public static void closeLoadingDialog() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the field makes a repeated call do nothing.
            dialog = null;
        }

    }

    /**
     * Glide transformation that cuts a circle from the centred square of the image. It ignores the
     * requested output size, so the result is as wide as the source's shorter side.
     */
    public static class CircleTransform extends BitmapTransformation {
        public CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            return circleCrop(pool, toTransform);
        }

        private static Bitmap circleCrop(BitmapPool pool, Bitmap source) {
            if (source == null) return null;
            int size = Math.min(source.getWidth(), source.getHeight());
            // The crop is a centred square of side min(width, height). For example, a 200x120
            // source gives size 120, x 40 and y 0.
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
            // Reuses a pooled bitmap of the right size when Glide has one; otherwise it allocates
            // a new one.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // The shader paints the squared pixels, and the circle of radius size/2 drawn at the
            // centre keeps only that disc, with antialiased edges.
            paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        }

        public String getId() {
            return getClass().getName();
        }
    }


    //获取图片
    public static Drawable getDrawable(String url) {
        URL imgUrl = null;
        Drawable drawable = null;
        try {
            imgUrl = new URL(url);
            URLConnection conn = imgUrl.openConnection();
            conn.connect();
            InputStream is = conn.getInputStream();
            // Follows the same blocking download path as getBitMBitmap but yields a Drawable, and
            // returns null on I/O failure. The second argument only names the source.
            drawable = Drawable.createFromStream(is, "background.jpg");
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return drawable;
    }

    public static Bitmap returnBitMap(String url) {
        URL myFileUrl = null;
        Bitmap bitmap = null;
        try {
            // Logs the URL under the FileUtil tag, then disconnects once the image is decoded. It
            // returns null on failure and must also run off the main thread.
            Log.d("FileUtil", url);
            myFileUrl = new URL(url);

            HttpURLConnection conn = (HttpURLConnection) myFileUrl
                    .openConnection();

            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
            conn.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 获取日期是星期几
     */
    public static String dateToWeek(String datetime) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance(); // 获得一个日历
        Date datet = null;
        try {
            datet = f.parse(datetime);
            // The input must begin with yyyy-MM-dd. If parsing fails, cal still holds the current
            // time, so today's weekday is returned.
            cal.setTime(datet);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Maps Sunday through Saturday to indexes 0 through 6 of weekDays.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1; // 指示一个星期中的某天。
        if (w < 0)
            w = 0;
        return weekDays[w];
    }

    /**
     * Manual check that prints the weekday of a sample date and the seconds field of a two-minute
     * span, which is 120.
     */
    public static void main(String[] args) {
        System.out.println(dateToWeek("2017-01-01"));
        JSONObject dj = getDistanceTime("2019-03-03 12:30:00", "2019-03-03 12:32:00");
        String minutes = null;
        try {
            minutes = dj.getString("seconds");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println(minutes);

    }

}
