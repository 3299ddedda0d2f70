package web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a page in the screen's WebView: links stay inside it, scripts and storage are on.
 * Text that is not a web address is shown as an HTML body. A web address goes through
 * ApiClient.address, so the setting that points the backend elsewhere points the pages there too.
 */
public class WebLoader {
    private final WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    public WebLoader(WebView webView, Context context) {
        this.webView = webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
    }

    public void loadWeb(String content) {
        if (content == null) {
            return;
        }
        if (content.startsWith("http://") || content.startsWith("https://") || content.startsWith("file://")) {
            webView.loadUrl(content.startsWith("file://") ? content : app.net.ApiClient.address(content));
        } else {
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
    }
}
