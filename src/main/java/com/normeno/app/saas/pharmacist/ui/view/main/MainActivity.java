/*
 * Runs the pharmacist's home screen. It starts loads through MainViewModel in initData and
 * onResume, then reacts to the view model's event streams registered in initViewObservable by
 * showing dialogs, swapping images and opening web pages. Approving a prescription is a chain:
 * passEvent either asks for a downgrade sign check or calls checkCert, whose CertSigner callbacks
 * lead to a confirm dialog and a unique id request, and uniqueIdEvent then hands that id back to
 * the same CertSigner to sign. Rejecting goes from rejectedEvent to a reason list and back to
 * auditPassOrNotPass with false. Several fields are set by one method and read later by observers,
 * so their creators must run first.
 */
package com.normeno.app.saas.pharmacist.ui.view.main;

import me.leolin.shortcutbadger.ShortcutBadger;
import me.goldze.mvvmhabit.utils.ToastUtils;
import androidx.lifecycle.Observer;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.org.bjca.sdk.core.kit.BJCASDK;
import cn.org.bjca.sdk.core.values.EnvType;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.normeno.app.saas.pharmacist.BR;
import com.normeno.app.saas.pharmacist.PharmacistActivity;
import com.normeno.app.saas.pharmacist.PharmacistApp;
import com.normeno.app.saas.pharmacist.R;
import com.normeno.app.saas.pharmacist.bean.CaAuthenticationStatusBean;
import com.normeno.app.saas.pharmacist.bean.ItemBottomBean;
import com.normeno.app.saas.pharmacist.bean.UserInfoBean;
import com.normeno.app.saas.pharmacist.model.main.MainModel;
import com.normeno.app.saas.pharmacist.net.manager.UrlManager;
import com.normeno.app.saas.pharmacist.ui.view.webview.CommonWebViewActivity;
import com.normeno.app.saas.pharmacist.ui.viewmodel.main.MainViewModel;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseApplication;
import me.goldze.mvvmhabit.widget.dialog.JYDialog;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AgreementDialog;
import unnamed.AnalyticsManager;
import unnamed.AppContext;
import unnamed.CallBottomSheetDialog;
import unnamed.CaFailHelper;
import unnamed.CertSigner;
import unnamed.CheckCodeDialog;
import unnamed.ConfirmDialog;
import unnamed.CaFailDialog;
import unnamed.CountdownUtils;
import unnamed.DensityUtils;
import unnamed.DoctorStatusCallback;
import unnamed.ImageLoader;
import unnamed.LoadingDialog;
import unnamed.MainAdapter;
import unnamed.MainBinding;
import unnamed.NetworkUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import unnamed.ReasonDialog;
import unnamed.ReportManager;
import unnamed.ResourceUtils;
import unnamed.StringUtils;
import unnamed.TipDialog;
import unnamed.ToastHelper;
import unnamed.UserPrefs;

/**
 * Binds activity_main to MainViewModel through the PharmacistActivity base, whose inherited
 * binding, viewModel and mContext are used throughout; the layout and BR variable come from
 * initContentView and initVariableId below.
 */
public class MainActivity extends PharmacistActivity<MainBinding, MainViewModel> {

    /**
     * Created once in initData and reused by every showReasonDialog call, which replaces its item
     * list and listeners each time; it stays null until initData has run.
     */
    private ReasonDialog bottomItemAnimDialog;
    /**
     * Assigned by checkCert; doctorCertDownLoad and the uniqueIdEvent observer call it without
     * creating one, so they rely on checkCert having run earlier in this activity instance.
     */
    private CertSigner doctorManagerControl;
    /**
     * Holds the TextView that CheckCodeDialog reports back; the sendCertifySmsCodeSuccess observer
     * passes whatever it holds at that moment to CountdownUtils.startTime.
     */
    private TextView mGetCodeView;
    /**
     * Time in ms of the last accepted getRxOrder request; starting at 0 lets the first request
     * through.
     */
    private long lastClickTime = 0;

    /**
     * Static, so it is shared by all instances; it is true from the first back press until
     * mHandler clears it 2000 ms later.
     */
    private static boolean isExit = false;
    /**
     * Gap in ms that getRxOrderEvent needs between two accepted requests: accepted at t=1000, a
     * new event at t=1300 gives 300 < 500 and is dropped, while one at t=1600 gives 600 and is
     * accepted.
     */
    private static final int FAST_CLICK_DELAY_TIME = 500;  // 快速点击的时间间隔


    /**
     * Shows a loading dialog and builds a fresh CertSigner, then starts sign(). Each callback
     * either dismisses that loading dialog or moves on to the next step. A missing certificate
     * offers a download. A valid, downloaded, or already signed-and-certified state asks the user
     * to confirm approval. A successful signature submits the approval.
     */
    private void checkCert() {
        showProgressDialog(mContext.getString(R.string.loading));
        // Each call replaces the previous signer, so later doctorCertDownLoad and toSignData calls
        // reach the one made here.
        doctorManagerControl = new CertSigner("YOUR_BJCA_CLIENT_ID", new DoctorStatusCallback() {
            @Override
            public void showDownLoadDialog() {
                // Closes the loading dialog from checkCert before asking for a download; the
                // dialog shows only a confirm button, which starts doctorCertDownLoad.
                dismissDialog();
                TipDialog mTipDialog = new TipDialog(mContext, false);
                mTipDialog.setTitleText("提示");
                mTipDialog.setContentText("暂未检测到本地证书，请先下载激活");
                mTipDialog.setLeftBtnVisibility(false);
                mTipDialog.setRightBtnText("确认");
                mTipDialog.setRightBtnClickListener(new TipDialog.RightClickListener() {
                    @Override
                    public void onRightBtnClick() {
                        doctorCertDownLoad();
                    }
                });
                mTipDialog.show();
            }

            @Override
            public void doctorCertSuccess() {
                // Three different callbacks all end in showTipDialog, which asks the user to
                // confirm approval before a unique id is requested.
                showTipDialog();
            }

            @Override
            public void doctorCertFail() {
                dismissDialog();
            }

            @Override
            public void doctorDownloadSuccess() {
                showTipDialog();
            }

            @Override
            public void doctorDownloadFail() {
                dismissDialog();
            }

            @Override
            public void doctorHasSignAndCert() {
                showTipDialog();
            }

            @Override
            public void doctorSignSuccess() {
                dismissDialog();
                // Approval is sent with an empty reason; the rejection path in showReasonDialog
                // sends false with the joined reasons.
                viewModel.auditPassOrNotPass(true, "");
            }

            @Override
            public void doctorSignFail() {
                dismissDialog();
                // Only a toast is shown here; the approval is not submitted, so the user can retry
                // from the screen.
                ToastHelper.showToast("审方失败");
            }
        }, mContext);
        doctorManagerControl.sign();
    }

    /**
     * Only warns with a toast; nothing else is blocked when the network is down.
     */
    private void checkNetWork() {
        boolean isNetWorkConnected = NetworkUtils.isAvailable(mContext);
        if (!isNetWorkConnected) {
            ToastUtils.showShort("无网络连接");
        }

    }

    /**
     * When JPush reports notifications off, shows a dialog whose left button just dismisses it and
     * whose right button dismisses it and opens the app's notification settings. Any exception
     * from the SDK or the dialog is printed and swallowed, so initData carries on.
     */
    private void checkNotification() {
        try {
            // 0 表示通知权限未开启
            int enabledState = JPushInterface.isNotificationEnabled(mContext);
            if (enabledState == 0) {
                JYDialog dialog = new JYDialog(mContext, null, false);
                dialog.setTitle("提示");
                dialog.setContentGravity("检测到您没有推送通知权限，是否去打开?");
                dialog.setRightButtonTextColor(ResourceUtils.getColor(mContext, R.color.colorPrimary));
                dialog
                        .setLeftText("取消", v -> {
                            dialog.dismiss();
                        }).show();

                dialog
                        .setRightText("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                JPushInterface.goToAppNotificationSettings(mContext);
                            }
                        }).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A null intent skips the check; otherwise it returns early when the activity's current intent
     * has a missing or empty "from" extra.
     */
    private void dealNotification(final Intent intent) {
        if (intent != null) {
            if (TextUtils.isEmpty(getIntent().getStringExtra("from")))
                return;
            getIntent().getStringExtra("from").equals("push");
        }
    }

    /**
     * Reuses the signer built by checkCert; the outcome returns through doctorDownloadSuccess,
     * which shows the approval confirm, or doctorDownloadFail, which only closes the loading
     * dialog.
     */
    private void doctorCertDownLoad() {
        showProgressDialog(mContext.getString(R.string.loading));
        doctorManagerControl.doctorCertDown();
    }

    /**
     * Back-twice exit. The first press sets isExit, shows a toast and schedules a message in 2000
     * ms that clears the flag. A second press inside that window finishes the activity and ends
     * the process with System.exit(0). For example, presses at 0 and 1500 ms exit the app, while a
     * second press at 2500 ms only shows the toast again.
     */
    private void exit() {
        if (!isExit) {
            isExit = true;
            ToastUtils.showShort("再按一次退出程序");
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
            System.exit(0);
        }
    }

    /**
     * Any message clears isExit; the message contents are ignored. The no-argument Handler binds
     * to the looper of the thread that builds the activity.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    private void getSystemStatus() {
        viewModel.getSystemStatus();
    }

    /**
     * Chooses the BJCA server environment from PharmacistApp.isProd(); initData calls it before
     * any signing path can start.
     */
    private void initDoctor() {
        if (PharmacistApp.isProd()) {
            BJCASDK.getInstance().setServerUrl(EnvType.PUBLIC);      // 北京CA服务正式地址
        } else {
            BJCASDK.getInstance().setServerUrl(EnvType.INTEGRATE);   // 北京CA服务测试地址
        }
    }

    /**
     * Load-more is off, so only pull-to-refresh applies. A refresh asks for the waiting count with
     * true and closes the spinner at once, without waiting for that request to return.
     */
    private void initRefresh() {
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                viewModel.getWaitCount(true);
                binding.refreshLayout.finishRefresh();
            }
        });
    }

    private void requestStrongPushStatus() {
        viewModel.requestStrongPushStatus();
    }

    private void requestUpdate() {
        viewModel.checkUpdate(this);
    }

    /**
     * Reads the user stored under "user" and passes the phone to ReportManager only when the user
     * exists and the phone is non-empty.
     */
    private void setMonitorPhone() {
        UserInfoBean bean = UserPrefs.getUser("user", UserInfoBean.class);
        if (bean != null && !TextUtils.isEmpty(bean.getTelephone())) {
            ReportManager.getInstance().setUserPhone(bean.getTelephone());
        }
    }

    /**
     * Identifies the stored user to AnalyticsManager, using the phone as the id and the name as a
     * trait. A JSONException is printed and identify still runs with whatever traits were added;
     * nothing happens when no user is stored.
     */
    private void setXyyIoUserInfo() {
        UserInfoBean bean = UserPrefs.getUser("user", UserInfoBean.class);
        if (bean != null) {
            String phone = bean.getTelephone();
            String name = bean.getName();
            JSONObject userTraitsJs = new JSONObject();
            try {
                userTraitsJs.put("name", name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AnalyticsManager.getInstance().identify(phone, userTraitsJs);
        }
    }

    /**
     * Shows the reload control and clears remindText when the image fails. It hides the control
     * again once an image arrives. Both return false, so Glide still delivers the result or error
     * to the target.
     */
    public RequestListener mListener = new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            viewModel.rxImageDetailReloadVisibleObservable.set(View.VISIBLE);
            binding.remindText.setText("");
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            // Writes GONE only when the control is visible, so an ordinary successful load leaves
            // the observable untouched.
            if (viewModel.rxImageDetailReloadVisibleObservable.get() == View.VISIBLE) {
                viewModel.rxImageDetailReloadVisibleObservable.set(View.GONE);
            }
            return false;
        }
    };

    /**
     * Inflates the bottom-sheet layout into a CallBottomSheetDialog. Cancel dismisses it. Each
     * call button starts ACTION_DIAL, which only fills in the dialer and places no call, and the
     * sheet stays open afterwards.
     */
    private void showBottomSheetDialog() {
        CallBottomSheetDialog bottomSheetDialog = new CallBottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.layout_bottom_sheet_dialog, null);
        bottomSheetDialog.setContentView(view);//设置资源文件
        TextView mBtnCancel = view.findViewById(R.id.btn_cancel);
        TextView mCallFirst = view.findViewById(R.id.call_first);
        TextView mCallSecond = view.findViewById(R.id.call_second);
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        mCallFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + "4000000001"));
                startActivity(intent);
            }
        });

        mCallSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + "4000000002"));
                startActivity(intent);
            }
        });
        bottomSheetDialog.show();
    }

    /**
     * Decides on confirm from the bean's three status fields, checked in order. certifyStatus 2
     * shows the failure dialog, and any other value except 1 sends an SMS code. Once certified, a
     * signatureStatus other than 1 opens the sign page. Once signed, an agreementStatus other than
     * 1 fetches the agreement URL. Otherwise work starts. For example, statuses 1, 1, 0 lead to
     * getAgreementUrl, and 1, 1, 1 lead to startWork.
     */
    private void showCaAuthenticationDialog(CaAuthenticationStatusBean bean) {
        ConfirmDialog confirmDialog = new ConfirmDialog(mContext, false,
                new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void confirm() {
                        // The bean is checked only when confirm is pressed, so the dialog still
                        // appears for a null bean and confirming it does nothing.
                        if (bean == null) {
                            return;
                        }
                        //未认证
                        if (bean.getCertifyStatus() != 1) {
                            if (bean.getCertifyStatus() == 2) {
                                showCaAuthenticationFailDialog();
                            } else {
                                viewModel.sendCertifySmsCode();
                            }
                        } else {
                            //未签名
                            if (bean.getSignatureStatus() != 1) {
                                // The t parameter takes the current time, so every opening builds
                                // a different URL; isback and isAppBack are passed to the page as
                                // given.
                                String url = UrlManager.H5_URL + "pharmacist/sign?isback=false&isAppBack=true&t=" + System.currentTimeMillis();
                                toH5Activity(url);

                            } else {
                                //未签署协议
                                if (bean.getAgreementStatus() != 1) {
                                    viewModel.getAgreementUrl();
                                    return;
                                }
                                viewModel.startWork();
                            }

                        }
                    }

                    @Override
                    public void copyToClipboard() {
                    }

                });
        confirmDialog.show();
    }

    /**
     * On confirm, reads the service phone from the call_service_phone string resource and hands it
     * to CaFailHelper with this activity.
     */
    private void showCaAuthenticationFailDialog() {
        CaFailDialog confirmDialog = new CaFailDialog(mContext, false,
                new CaFailDialog.ConfirmListener() {
                    @Override
                    public void confirm() {
                        String phone = AppContext.getContext().getString(R.string.call_service_phone);
                        CaFailHelper.showDialog(MainActivity.this, phone);
                    }
                });
        confirmDialog.show();
    }

    /**
     * A missing stored user gives a toast and no dialog. Confirm accepts codes of at least 6
     * characters: "12345" is refused with a toast, while "123456" is checked with the phone and
     * the user's guid. getCode stores the view and requests a new SMS code; its success event
     * reopens this dialog and starts the countdown on mGetCodeView.
     */
    private void showCheckEqbVerifyCodeDialog() {
        UserInfoBean infoBean = UserPrefs.getUser("user", UserInfoBean.class);

        if (infoBean == null) {
            ToastUtils.showShort("手机号不能为空");
            return;
        }

        String phone = infoBean.getTelephone();
        CheckCodeDialog.showDialog(mContext, phone
                , new CheckCodeDialog.CheckCodeListener() {

                    @Override
                    public void confirm(String code) {
                        if (TextUtils.isEmpty(code) || code.length() < 6) {
                            ToastHelper.showToast("请输入6位短信验证码");
                        } else {
                            viewModel.checkEqbVerifyCode(phone, code, infoBean.getGuid());
                        }
                    }

                    @Override
                    public void getCode(TextView view) {
                        mGetCodeView = view;
                        viewModel.sendCertifySmsCode(phone, infoBean.getGuid());
                    }

                    @Override
                    public void getCodeView(TextView view) {
                        mGetCodeView = view;
                    }
                });

    }

    /**
     * Only true opens the dialog; false leaves the screen as it is.
     */
    private void onFadadaDialogResult(Boolean aBoolean){
        if (aBoolean){
            showFadadaAuthenticationDialog();
        }
    }

    /**
     * Uses ConfirmDialog's own title and text. Confirm opens the qualification page only when a
     * user is stored, and otherwise does nothing.
     */
    private void showFadadaAuthenticationDialog() {
        ConfirmDialog.ConfirmListener listener = new ConfirmDialog.ConfirmListener() {
            @Override
            public void confirm() {
                UserInfoBean userInfoBean = UserPrefs.getUser("user", UserInfoBean.class);
                if (userInfoBean != null) {
                    String url = UrlManager.H5_URL + "pharmacist/fadadaQualification?t=" + System.currentTimeMillis();
                    toH5Activity(url);
                }
            }

            @Override
            public void copyToClipboard() {
            }
        };

        ConfirmDialog confirmDialog = new ConfirmDialog(mContext, false, listener);

        confirmDialog.show();
    }

    /**
     * Only true opens the free-sign dialog.
     */
    private void onFadadaFreeSignDialogResult(Boolean aBoolean){
        if (aBoolean) {
            showFadadaFreeSignDialog();
        }
    }

    /**
     * Opens the same qualification page as showFadadaAuthenticationDialog, but with its own title,
     * button and content text.
     */
    private void showFadadaFreeSignDialog() {
        ConfirmDialog.ConfirmListener listener = new ConfirmDialog.ConfirmListener() {
            @Override
            public void confirm() {
                UserInfoBean userInfoBean = UserPrefs.getUser("user", UserInfoBean.class);
                if (userInfoBean != null) {
                    String url = UrlManager.H5_URL + "pharmacist/fadadaQualification?t=" + System.currentTimeMillis();
                    toH5Activity(url);
                }
            }

            @Override
            public void copyToClipboard() {
            }
        };

        ConfirmDialog confirmDialog = new ConfirmDialog(mContext, false, listener);
        confirmDialog.setTitle("请先完成免验证签");
        confirmDialog.setBtnString("去完成");
        confirmDialog.setContent("您当前未完成免验证签，请在个人中心认证页面中，完成后免验证签后，再进行开处方操作。");
        confirmDialog.show();
    }

    /**
     * Only true opens the already-audited dialog.
     */
    private void onPrescriptionAuditedDialogResult(Boolean aBoolean){
        if (aBoolean){
            showPrescriptionAuditedDialog();
        }
    }

    /**
     * Confirm fetches another order straight away, without the getRxOrderEvent click gap or its
     * isCanCheckEvent check.
     */
    private void showPrescriptionAuditedDialog() {
        ConfirmDialog.ConfirmListener listener = new ConfirmDialog.ConfirmListener() {
            @Override
            public void confirm() {
                viewModel.getRxOrder();
            }

            @Override
            public void copyToClipboard() {
            }
        };

        ConfirmDialog confirmDialog = new ConfirmDialog(mContext, false, listener);
        confirmDialog.setTitle("提示");
        confirmDialog.setBtnString("继续审方");
        confirmDialog.setContent("当前处方已被审核，请重新选择。");
        confirmDialog.show();
    }


    /**
     * Kept as a field so the openFreeSuccess observer can dismiss it; that observer ignores the
     * success while this is still null.
     */
    private AgreementDialog freePwdAgreeDialog;

    /**
     * Confirm asks the view model to open password-free signing, and the dialog stays open until
     * openFreeSuccess dismisses it. toAgreement opens the agreement page in CommonWebViewActivity
     * with a title bar and a fixed title.
     */
    private void showFreePwdDialog() {
        freePwdAgreeDialog = new AgreementDialog(mContext, false,
                new AgreementDialog.AgreementCallback() {

                    @Override
                    public void confirm() {
                        viewModel.openFreePwd();
                    }

                    @Override
                    public void toAgreement() {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", UrlManager.H5_URL + "pharmacist/agreement" + "?t=" + System.currentTimeMillis());
                        bundle.putBoolean("showTitle", true);
                        bundle.putString("titleName","免密协议");
                        startActivity(CommonWebViewActivity.class, bundle);
                    }
                });
        freePwdAgreeDialog
                .show();
    }

    /**
     * Builds and shows a new LoadingDialog for each event and keeps no reference to it.
     */
    private void showPauseServiceDialog() {
        LoadingDialog loadingDialog = new LoadingDialog(mContext, true);
        loadingDialog.show();
    }

    /**
     * Only true opens the signature-setting prompt.
     */
    private void onPharmacistSettingSignResult(Boolean aBoolean) {
        if (aBoolean) {
            showPharmacistSettingSignDialog();
        }
    }

    /**
     * Confirm runs only when a user is stored. It closes the left drawer if it is open and then
     * opens it, so the drawer always ends up open. It then passes pharmacistSettingSign="sign" to
     * the settings screen.
     */
    private void showPharmacistSettingSignDialog() {
        ConfirmDialog.ConfirmListener listener = new ConfirmDialog.ConfirmListener() {
            @Override
            public void confirm() {
                UserInfoBean userInfoBean = UserPrefs.getUser("user", UserInfoBean.class);
                if (userInfoBean != null) {
                    if(binding.drawerLayout.isDrawerOpen(Gravity.LEFT)){
                        binding.drawerLayout.closeDrawer(Gravity.LEFT);
                    }
                    binding.drawerLayout.openDrawer(Gravity.LEFT);
                    Bundle bundle = new Bundle();
                    bundle.putString("pharmacistSettingSign", "sign");
                    viewModel.toSettingActivity(bundle);
                }
            }

            @Override
            public void copyToClipboard() {
            }
        };

        ConfirmDialog confirmDialog = new ConfirmDialog(mContext, false, listener);
        confirmDialog.setTitle("请完成药师签名");
        confirmDialog.setBtnString("前往设置");
        confirmDialog.setContent("请先在【我的-设置-药师签名】中设置签名后再进行操作。");
        confirmDialog.show();
    }

    /**
     * Dismissing reloads the waiting count with true, the same call that pull-to-refresh makes.
     */
    private void showPrescriptionTakeDialog() {
        JYDialog dialog = new JYDialog(mContext, null, false);

        dialog.setTitleIsVisible(false);
        dialog.setContentGravity("来晚啦\n处方已被抢走");
        dialog.setShowOk(false);
        dialog.setRightButtonTextColor(ResourceUtils.getColor(mContext, R.color.colorPrimary));

        dialog
                .setRightText("我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        viewModel.getWaitCount(true);
                    }
                }).show();
    }

    /**
     * Reuses the dialog built in initData, so each call replaces its items and its commit
     * listener. An empty or null selection only gives a toast. Otherwise the chosen reasons are
     * joined by StringUtils.listSplitByChar with '、' and sent as a rejection.
     */
    private void showReasonDialog(List<ItemBottomBean> itemBeans) {
        bottomItemAnimDialog.setItemList(itemBeans);
        bottomItemAnimDialog.setCommitClickListener(new ReasonDialog.CommitListener() {
            @Override
            public void onCommitListener(List<String> selectList) {
                if (selectList == null || selectList.isEmpty()) {
                    ToastUtils.showShort("请填写审核未通过原因");
                    return;
                }
                String rejectReason = StringUtils.listSplitByChar(selectList, '、');
                viewModel.auditPassOrNotPass(false, rejectReason);
            }
        });
        // Installs an empty dismiss listener, replacing any listener set earlier on this reused
        // dialog.
        bottomItemAnimDialog.setOnDismissListener(dialogInterface -> {
        });
        bottomItemAnimDialog.show();
    }

    /**
     * After dismissal, lets the view model recheck and update the UI with checkPassChangeUi.
     */
    private void showTimeOutDialog() {

        JYDialog dialog = new JYDialog(mContext, null, false);
        dialog.setTitleIsVisible(false);
        dialog.setContentGravity("处方已超时");
        dialog.setShowOk(false);
        dialog.setRightButtonTextColor(ResourceUtils.getColor(mContext, R.color.colorPrimary));
        dialog.setRightText("我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                viewModel.checkPassChangeUi();
            }
        }).show();
    }

    /**
     * Closes any loading dialog first, since signer callbacks reach here while one is showing.
     * Confirm requests a unique id, which comes back through uniqueIdEvent to be signed; cancel
     * does nothing.
     */
    private void showTipDialog() {
        dismissDialog();
        TipDialog mTipDialog = new TipDialog(mContext, false);
        mTipDialog.setTitleText("提示");
        mTipDialog.setContentText("确认审核通过?");
        mTipDialog.setLeftBtnText("取消");
        mTipDialog.setRightBtnText("确认");
        mTipDialog.setRightBtnClickListener(new TipDialog.RightClickListener() {
            @Override
            public void onRightBtnClick() {
                viewModel.getUniqueId();
            }
        });
        mTipDialog.setLeftBtnClickListener(new TipDialog.LeftClickListener() {
            @Override
            public void onLeftBtnClick() {

            }
        });
        mTipDialog.show();
    }

    /**
     * Opens CommonWebViewActivity with only the url extra, unlike the agreement page, which also
     * sets a title.
     */
    private void toH5Activity(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        startActivity(CommonWebViewActivity.class, bundle);
    }

    /**
     * Opens this app's system details page; FLAG_ACTIVITY_NEW_TASK starts it as a new task.
     */
    private void toSettingNotification() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Startup order matters. initDoctor selects the CA environment before any signing, and
     * bottomItemAnimDialog is built before any rejection event can call showReasonDialog.
     */
    @Override
    public void initData() {


        requestStrongPushStatus();

        initDoctor();

        dealNotification(getIntent());

        // 检测推送是否网高打开-提醒未打开的用户去打开
        checkNotification();

        setMonitorPhone();

        binding.setAdapter(new MainAdapter());
        //审核驳回按钮，点击之后显示的原因列表弹窗
        bottomItemAnimDialog = new ReasonDialog(this);
        //进入首页之后先获取药师状态
        viewModel.getPharmacistStatus();
        //设置信呀管用户信息
        setXyyIoUserInfo();

        initRefresh();


        // Passes true here and false from onResume; the view model decides what the flag changes.
        viewModel.getFadadaAuthenticationStatus(true);

        getSystemStatus();

        viewModel.getFddSwitch();

    }

    /**
     * Wires each view-model event to a screen action. The observers are tied to this activity's
     * lifecycle, so they stop when it is destroyed.
     */
    @Override
    public void initViewObservable() {
        viewModel.uc.toOwnerEvent.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                viewModel.getMineData();
                binding.drawerLayout.openDrawer(Gravity.LEFT);
            }
        });


        viewModel.uc.startWorkEvent.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                viewModel.getContractLockSwitchStatus(true);
            }
        });


        viewModel.uc.stopWorkEvent.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                viewModel.stopWork();
            }
        });

        viewModel.uc.getRxOrderEvent.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // Fetches only while isCanCheckEvent is true, and only when at least
                // FAST_CLICK_DELAY_TIME ms have passed since the last accepted fetch.
                if (viewModel.uc.isCanCheckEvent.getValue()) {
                    if (System.currentTimeMillis() - lastClickTime >= FAST_CLICK_DELAY_TIME) {
                        viewModel.getRxOrder();
                        lastClickTime = System.currentTimeMillis();
                    }
                }
            }
        });

        viewModel.uc.rejectedEvent.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                viewModel.getRejectReason();
            }
        });

        viewModel.uc.showRejectReasonDialog.observe(this, new Observer<List<ItemBottomBean>>() {
            @Override
            public void onChanged(List<ItemBottomBean> list) {
                showReasonDialog(list);
            }
        });

        viewModel.uc.passEvent.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // Sign types 20, 40 and 60 go to checkDowngradeSign instead of the certificate
                // flow, and every other value runs checkCert; for example, 40 takes the downgrade
                // path and 30 takes checkCert.
                if ((20 == viewModel.signTypeName.get()) || (40 == viewModel.signTypeName.get()) || (60 == viewModel.signTypeName.get())) {
                    viewModel.checkDowngradeSign();

                } else {
                    checkCert();
                }
            }
        });

        viewModel.uc.isCanCheckEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Switches the banner and the action button together, between the has-prescription
                // images and the no-prescription images.
                if (aBoolean) {
                    binding.bannerImage.setImageResource(R.drawable.home_have_prescription);
                    binding.checkImage.setImageResource(R.drawable.review_now);
                } else {
                    binding.bannerImage.setImageResource(R.drawable.home_no_prescription);
                    binding.checkImage.setImageResource(R.drawable.go_to_work);
                }
            }
        });

        viewModel.uc.doctorSignEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String doctorSign) {
                try {
                    // Base64-decodes the string and builds a bitmap from the bytes. Malformed
                    // Base64 throws and is caught here. Bytes that are not an image make
                    // decodeByteArray return null, which clears the image.
                    byte[] bytes = android.util.Base64.decode(doctorSign, Base64.DEFAULT);  //将字符串转换为byte数组
                    Bitmap imagebitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    binding.doctorSignImage.setImageBitmap(imagebitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        viewModel.uc.pharmacistSignEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String pharmacistSign) {
                try {
                    // Same decoding as the doctor signature, shown in pharmacistSignImage.
                    byte[] bytes = android.util.Base64.decode(pharmacistSign, Base64.DEFAULT);  //将字符串转换为byte数组
                    Bitmap imagebitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    binding.pharmacistSignImage.setImageBitmap(imagebitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        viewModel.uc.rxImageEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String url) {
                // Loads the same URL into rxImage twice, first through ImageLoader and then
                // through Glide with 14 dp rounded corners. Only the Glide request carries
                // mListener, which drives the reload control.
                ImageLoader.loadImgWithRoundedCorners(mContext, binding.rxImage, url, 14);
                // 处方
                RoundedCorners roundedCorners = new RoundedCorners(DensityUtils.dp2px(mContext, 14));
                RequestOptions options = new RequestOptions();
                // RESOURCE caches the transformed, rounded image on disk, and dontAnimate turns
                // off the fade when it appears.
                options = RequestOptions.bitmapTransform(roundedCorners).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                Glide.with(mContext).load(url)
                        .listener(mListener)
                        .apply(options)
                        .into(binding.rxImage);
            }
        });

        viewModel.uc.rxTextRemindEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String text) {
                binding.remindText.setText(text);
            }
        });
        viewModel.uc.callEvent.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                showBottomSheetDialog();
            }
        });
        viewModel.uc.uniqueIdEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String uniqueId) {
                // Wraps the single id in a list for the signer built by checkCert; the result
                // comes back through doctorSignSuccess or doctorSignFail, which close this loading
                // dialog.
                showProgressDialog(mContext.getString(R.string.loading));
                List<String> list = new ArrayList<>();
                list.add(uniqueId);
                doctorManagerControl.setList(list);
                doctorManagerControl.toSignData();
            }
        });
        viewModel.uc.openFreeSuccess.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // Only when the agreement dialog exists does it dismiss it, save the auth-sign
                // flag as "1" and show the toast.
                if (freePwdAgreeDialog != null) {
                    freePwdAgreeDialog.dismiss();
                    UserPrefs.saveUserAuthSign("1");
                    ToastUtils.showShort("开启成功");
                }
            }
        });
        viewModel.uc.showFreeDialog.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                showFreePwdDialog();
            }
        });

        viewModel.uc.showCaDialog.observe(this, new Observer<CaAuthenticationStatusBean>() {
            @Override
            public void onChanged(CaAuthenticationStatusBean caAuthenticationStatusBean) {
                showCaAuthenticationDialog(caAuthenticationStatusBean);
            }
        });

        viewModel.uc.sendCertifySmsCodeSuccess.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // Reopens the code dialog and then starts the countdown on whatever view
                // mGetCodeView holds at that moment.
                showCheckEqbVerifyCodeDialog();
                CountdownUtils.startTime(mContext, mGetCodeView);
            }
        });

        viewModel.uc.sendCertifySmsCodeFail.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                showCaAuthenticationFailDialog();
            }
        });

        viewModel.uc.showPrescriptionTakeDialog.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                showPrescriptionTakeDialog();
            }
        });

        viewModel.uc.canRefresh.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean canrefresh) {
                // Turns pull-to-refresh on or off to match the view model's state.
                binding.refreshLayout.setEnableRefresh(canrefresh);
            }
        });

        viewModel.uc.showTimeoutDialog.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                showTimeOutDialog();
            }
        });

        viewModel.uc.showPauseServiceDialog.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                showPauseServiceDialog();
            }
        });

        // These four streams are fields of the view model itself rather than of uc; each forwards
        // its Boolean to a method that shows a dialog only for true.
        viewModel.showFadadaDialog.observe(this, aBoolean -> {
            onFadadaDialogResult(aBoolean);
        });

        viewModel.showFadadaFreeSignDialog.observe(this, aBoolean -> {
            onFadadaFreeSignDialogResult(aBoolean);
        });

        viewModel.showPrescriptionAuditedDialog.observe(this, aBoolean -> {
            onPrescriptionAuditedDialogResult(aBoolean);
        });

        viewModel.showPharmacistSettingSignDialog.observe(this, aBoolean -> {
            onPharmacistSettingSignResult(aBoolean);
        });

    }

    /**
     * Adds nothing to the base teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Back presses go to exit() without calling super, so the default finish never runs; other
     * keys keep the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Runs the same "from" check as startup, passing the newly delivered intent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        dealNotification(intent);
    }


    /**
     * Runs on every return to the screen. It warns when offline, clears the launcher badge and
     * JPush notifications, queries the JPush alias, checks for updates and records activity. It
     * also reloads the CA and Fadada statuses, and the CA status can open
     * showCaAuthenticationDialog through showCaDialog.
     */
    @Override
    public void onResume() {
        super.onResume();
        checkNetWork();

        ShortcutBadger.applyCount(this, 0);
        //清理通知栏消息
        JPushInterface.clearAllNotifications(this);
        JPushInterface.getAlias(this, 888);
        // 请求版本更新
        requestUpdate();

        viewModel.activeUserStatistics();

        viewModel.getCaAuthenticationStatus();

        viewModel.getFadadaAuthenticationStatus(false);

    }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public MainViewModel initViewModel() {
        // Builds the view model directly, from the application instance and a new MainModel.
        return new MainViewModel(BaseApplication.getInstance(), new MainModel());
    }

}
