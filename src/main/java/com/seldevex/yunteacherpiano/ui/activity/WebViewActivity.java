/*
 * Shows a web page inside the app: it reads the title and weburl extras, sets the title bar text
 * and loads the address into the bound WebView. Back closes the screen.
 */
package com.seldevex.yunteacherpiano.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldevex.yunteacherpiano.R;
import com.seldevex.yunteacherpiano.base.BaseActivity;

/**
 * 网页页面，extras：weburl 地址，title 标题
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_base_back)
    ImageView mIvBaseBack;
    @BindView(R.id.tv_base_title)
    TextView mTvBaseTitle;
    @BindView(R.id.tv_base_right)
    TextView mTvBaseRight;
    @BindView(R.id.webView)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        setSystemBar(this, true, R.color.colorffffff, true);
        setInit();
    }

    @Override
    protected void init() {

    }

    public void setInit() {
        mIvBaseBack.setOnClickListener(this);
        // A missing title extra gives null, which leaves the title empty.
        mTvBaseTitle.setText(getIntent().getStringExtra("title"));
        // 页面内的链接留在本页打开
        mWebView.setWebViewClient(new WebViewClient());
        // The client is set before loading, so the first page load already goes through it.
        mWebView.loadUrl(getIntent().getStringExtra("weburl"));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_base_back) {
            finish();
        }
    }
}
