/*
 * Loads one bitmap from a raw drawable resource and draws it on a canvas, centred on the point
 * given at construction.
 */
package com.seldevex.yunteacherpiano.qiniu.business.activity;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.seldevex.yunteacherpiano.R;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Element {
    //需要显示的图片资源
    private Bitmap mBitmap;

    //坐标值
    private float mX;
    private float mY;

    //构造函数，传入资源对象，将图片解析成数据流
    @SuppressLint("ResourceType")
    public Element(Resources res, int x, int y) {
        InputStream is = new BufferedInputStream(res.openRawResource(R.drawable.avatar));
        this.mBitmap = BitmapFactory.decodeStream(is);
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // These offsets turn the centre point into the top-left corner that drawBitmap needs. The
        // halving is integer division, so a 101-pixel-wide bitmap at x=200 gives mX = 200 - 50 =
        // 150.
        mX = x - this.mBitmap.getWidth() / 2;
        mY = y - this.mBitmap.getHeight() / 2;

    }

    //用于将图片绘制到画面（画布）上
    public void doDraw(Canvas canvas) {
        canvas.drawBitmap(mBitmap, mX, mY, null);
    }

}
