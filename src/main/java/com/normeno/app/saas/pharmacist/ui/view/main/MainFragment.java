/*
 * Hosts the pharmacist home page as an H5 page in a WebView and bridges it to native code. The
 * page sends actions as URLs, and the last path segment of each URL picks a handler; native code
 * answers by calling JavaScript functions on the page. A home_alert_allow message creates the
 * certificate signer with this fragment as its status callback, and the signer reports back
 * through the DoctorStatusCallback methods, which either open the approval confirm dialog or tell
 * the page the signing result. A later home_to_sign message reuses that same signer, so it relies
 * on the allow step having run first. Bridge calls in both directions are recorded with
 * EventTracker.
 */
package com.normeno.app.saas.pharmacist.ui.view.main;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;
import com.normeno.app.saas.pharmacist.BR;
import com.normeno.app.saas.pharmacist.R;
import com.normeno.app.saas.pharmacist.bean.CommonWebClient;
import com.normeno.app.saas.pharmacist.bean.ItemBottomBean;
import com.normeno.app.saas.pharmacist.net.manager.UrlManager;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;

import org.json.JSONObject;

import me.goldze.mvvmhabit.base.BaseFragment;
import unnamed.LogHelper;
import unnamed.ToastHelper;
import unnamed.HyCookieManager;
import unnamed.FragmentMainBinding;
import unnamed.DoctorStatusCallback;
import unnamed.ReasonDialog;
import com.tencent.smtt.sdk.ValueCallback;
import unnamed.CertSigner;
import unnamed.EventTracker;
import unnamed.TipDialog;

/**
 * 首页
 */
public class MainFragment extends BaseFragment<FragmentMainBinding, BaseViewModel> implements DoctorStatusCallback {

    /**
     * The current time is added as query parameter t when the fragment is built, so each new
     * instance requests a distinct URL. setUrl can replace it before loadUrl runs, and onResume
     * sets cookies for whatever value it holds.
     */
    private String url = UrlManager.H5_URL + "pharmacist/pharm?t=" + System.currentTimeMillis();
    /**
     * Replaced by a new signer on every home_alert_allow message. home_to_sign and the certificate
     * download button both use the latest one.
     */
    private CertSigner doctorManagerControl;
    /**
     * Built once in initData and reused by every showReasonDialog call, which only swaps its items
     * and listeners.
     */
    private ReasonDialog bottomItemAnimDialog;

    @Override
    public void initData() {
        // The client is set before the first load so that bridge URLs from the initial page are
        // already intercepted.
        setWebViewClient();
        loadUrl();

        bottomItemAnimDialog = new ReasonDialog(getActivity());//驳回原因Dialog
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cookies are reapplied for the page URL on every resume, and then the page is told it is
        // visible again.
        HyCookieManager.setHYCookies(url);
        noticeH5Refresh();
    }

    /**
     * 初始化WebViewClient
     */
    private void setWebViewClient() {
        binding.webView.setWebViewClient(new CommonWebClient() {

            @Override
            public void showActionOverrideUrl(WebView view, Uri uri) {
                LogHelper.e("ljc", uri.toString());
                Log.w("=====WebView=", "showActionOverrideUrl:" + uri.toString());
                // Any exception in a branch, including JSONException from the tracking payloads,
                // is caught and printed, so one bad message cannot crash the fragment.
                try {
                    binding.webView.setProgressBarGone();
                    // Only the last path segment decides the branch. For example, a URI ending in
                    // /home_to_sign?uniqueId=42 goes to the sign branch. An unmatched segment only
                    // hides the progress bar.
                    if (TextUtils.equals("home_sheet_reject", uri.getLastPathSegment())) { //驳回原因
                        showReasonDialog();
                        JSONObject obj = new JSONObject();
                        obj.put("alias", "h5调用了原生");
                        obj.put("protocol", "home_sheet_reject");
                        EventTracker.record("h5_invoke_native", obj);
                    } else if (TextUtils.equals("home_alert_allow", uri.getLastPathSegment())) { //准入
                        // Each allow message builds a fresh signer that reports to this fragment,
                        // then starts the signing check, whose outcome arrives through the
                        // callback methods below.
                        doctorManagerControl = new CertSigner("2019101016361882", MainFragment.this, mContext);
                        doctorManagerControl.sign();
                        JSONObject obj = new JSONObject();
                        obj.put("alias", "h5调用了原生");
                        obj.put("protocol", "home_alert_allow");
                        EventTracker.record("h5_invoke_native", obj);
                    } else if (TextUtils.equals("home_to_sign", uri.getLastPathSegment())) { //签名
                        dismissDialog();
                        final String uniqueId = uri.getQueryParameter("uniqueId");
                        String msg = uri.getQueryParameter("msg");
                        // With no uniqueId, a toast shows the page's msg or a default text and
                        // nothing is signed. Otherwise a one-element list is handed to the signer
                        // and signing starts. The tracking record mirrors this by holding either
                        // the id or that message.
                        if(TextUtils.isEmpty(uniqueId)){
                            ToastHelper.showShort(TextUtils.isEmpty(msg)?"缺少待签名id，请稍后重试":msg);
                        }else{
                            List<String> uniqueIdList = new ArrayList<>();
                            uniqueIdList.add(uniqueId);
                            doctorManagerControl.setList(uniqueIdList);
                            doctorManagerControl.toSignData();
                        }
                        JSONObject obj = new JSONObject();
                        obj.put("alias", "h5调用了原生");
                        obj.put("protocol", "home_to_sign");
                        if(!TextUtils.isEmpty(uniqueId)){
                            obj.put("uniquedId", uniqueId);
                        }else{
                            obj.put("msg", TextUtils.isEmpty(msg)?"缺少待签名id，请稍后重试":msg);
                        }
                        EventTracker.record("h5_invoke_native", obj);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showReasonDialog() {
        // Three fixed reasons with ids 0 to 2, none preselected, are rebuilt on every call.
        final List<ItemBottomBean> itemList = new ArrayList<>();
        itemList.add(new ItemBottomBean(0, "处方不合规", false));
        itemList.add(new ItemBottomBean(1, "用药不适宜", false));
        itemList.add(new ItemBottomBean(2, "超常处方", false));
        // View.post runs the dialog setup on the UI thread after the current WebView callback
        // returns.
        binding.webView.post(() -> {
            bottomItemAnimDialog.setItemList(itemList);
            bottomItemAnimDialog.setCommitClickListener(selected -> {
                // With no reason chosen, a toast is shown and nothing is sent to the page.
                if (selected == null || selected.size() == 0) {
                    ToastHelper.showShort("请选择驳回原因");
                    return;
                }
                Gson gson = new Gson();
                // From API 19, evaluateJavascript is used so a completion callback can record the
                // call. Older devices fall back to a javascript: URL, which gives no result. The
                // selection goes in as JSON inside single quotes, as in handleDialog('[...]').
                if (Build.VERSION.SDK_INT >= 19) {
                    binding.webView.evaluateJavascript("javascript:handleDialog('" + gson.toJson(selected) + "')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            try {
                                JSONObject obj = new JSONObject();
                                obj.put("alias", "原生调用了h5方法");
                                obj.put("fun", "handleDialog()");
                                obj.put("value", gson.toJson(selected));
                                EventTracker.record("native_invoke_h5", obj);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    binding.webView.loadUrl("javascript:handleDialog('" + gson.toJson(selected) + "')");
                }
            });
            bottomItemAnimDialog.setOnDismissListener(dialogInterface -> {

            });
            bottomItemAnimDialog.show();
        });
    }

    /**
     * 显示对话框
     */
    private void showTipDialog() {
        // The right button maps to handleAdopt('1') and the left to handleAdopt('0'). The dialog
        // cannot be cancelled another way if the false flag disables that, so one of the two is
        // expected.
        TipDialog tipDialog = new TipDialog(mContext, false);
        tipDialog.setTitleText("提示");
        tipDialog.setContentText("确认审核通过?");
        tipDialog.setLeftBtnText("取消");
        tipDialog.setRightBtnText("确认");
        tipDialog.setRightBtnClickListener(this::onRightBtnClick);
        tipDialog.setLeftBtnClickListener(this::onLeftBtnClick);
        tipDialog.show();
    }

    private void onRightBtnClick() {
        // The waiting dialog is opened here and is not closed by this method.
        showProgressDialog(mContext.getString(R.string.please_wait));
        if (Build.VERSION.SDK_INT >= 19) {
            binding.webView.evaluateJavascript("javascript:handleAdopt('1')", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    try {
                        JSONObject obj = new JSONObject();
                        obj.put("alias", "原生调用了h5方法");
                        obj.put("fun", "handleAdopt()");
                        obj.put("value", 1);
                        EventTracker.record("native_invoke_h5", obj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            binding.webView.loadUrl("javascript:handleAdopt('1')");
        }
    }

    /**
     * Runs from the download dialog's only button. A successful download leads to
     * doctorDownloadSuccess and then the approval confirm.
     */
    private void doctorCertDownLoad() {
        doctorManagerControl.doctorCertDown();
    }

    private void onLeftBtnClick() {
        if (Build.VERSION.SDK_INT >= 19) {
            binding.webView.evaluateJavascript("javascript:handleAdopt('0')", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    try {
                        JSONObject obj = new JSONObject();
                        obj.put("alias", "原生调用了h5方法");
                        obj.put("fun", "handleAdopt()");
                        obj.put("value", 0);
                        EventTracker.record("native_invoke_h5", obj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            binding.webView.loadUrl("javascript:handleAdopt('0')");
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_main;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    public void setUrl(String url) {
        // Only affects later loads and cookie setting; a page already shown is not reloaded.
        this.url = url;
    }

    public void loadUrl() {
        binding.webView.loadUrl(url);
    }

    @Override
    public void showDownLoadDialog() {
        // Shown when no local certificate is found. The left button is hidden, so confirming the
        // download is the only action offered.
        TipDialog tipDialog = new TipDialog(mContext, false);
        tipDialog.setTitleText("提示");
        tipDialog.setContentText("暂未检测到本地证书，请先下载激活");
        tipDialog.setLeftBtnVisibility(false);
        tipDialog.setRightBtnText("确认");
        tipDialog.setRightBtnClickListener(this::doctorCertDownLoad);
        tipDialog.show();
    }

    @Override
    public void doctorDownloadFail() {

    }

    @Override
    public void doctorDownloadSuccess() {
        // Download success, certification success and an already signed and certified state all
        // end in the same approval confirm.
        showTipDialog();
    }

    @Override
    public void doctorCertFail() {

    }

    @Override
    public void doctorCertSuccess() {
        showTipDialog();
    }

    @Override
    public void doctorSignSuccess() {
        // Reports signing success to the page as handlePharma('1'); doctorSignFail below sends '0'
        // the same way.
        if (Build.VERSION.SDK_INT >= 19) {
            binding.webView.evaluateJavascript("javascript:handlePharma('1')", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    try {
                        JSONObject obj = new JSONObject();
                        obj.put("alias", "原生调用了h5方法");
                        obj.put("fun", "handlePharma()");
                        obj.put("value", 1);
                        EventTracker.record("native_invoke_h5", obj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            binding.webView.loadUrl("javascript:handlePharma('1')");
        }
    }

    @Override
    public void doctorSignFail() {
        if (Build.VERSION.SDK_INT >= 19) {
            binding.webView.evaluateJavascript("javascript:handlePharma('0')", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    try {
                        JSONObject obj = new JSONObject();
                        obj.put("alias", "原生调用了h5方法");
                        obj.put("fun", "handlePharma()");
                        obj.put("value", 0);
                        EventTracker.record("native_invoke_h5", obj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            binding.webView.loadUrl("javascript:handlePharma('0')");
        }
    }

    @Override
    public void doctorHasSignAndCert() {
        showTipDialog();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only becoming visible notifies the page; hiding does nothing.
        if (!hidden) {
            noticeH5Refresh();
        }
    }

    private void noticeH5Refresh() {
        // The null checks cover calls made before the binding or its WebView exists, for example a
        // hidden-state change early in the lifecycle.
        if (binding != null && binding.webView != null) {
            if (Build.VERSION.SDK_INT >= 19) {
                binding.webView.evaluateJavascript("javascript:nativePageVisible()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            } else {
                binding.webView.loadUrl("javascript:nativePageVisible()");
            }
        }
    }

}
