/*
 * Drives the pharmacist home and mine screens: it holds bindable text fields and visibility flags
 * that the layouts read, turns button clicks into one-shot events for the view, and sends signed
 * JSON requests through the model for work status, prescription fetching and auditing,
 * authentication checks and profile data. Most requests read the stored user from UserPrefs, build
 * a body and sign map from one RequestParams.Builder, and hand their subscription to addSubscribe.
 * One start path, getContractLockSwitchStatus, routes to the fdd, CA or no-password-sign checks,
 * and each of these can end in startWork. While working, a one-second interval polls the waiting
 * count on every third tick until a prescription is taken. handleRxDetailData then fills either an
 * image view or a text view of that prescription, and auditPassOrNotPass or checkPassChangeUi
 * return the screen to waiting.
 */
package com.normeno.app.saas.pharmacist.ui.viewmodel.main;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.goldze.mvvmhabit.utils.ToastUtils;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.base.AppManager;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import androidx.lifecycle.MutableLiveData;
import androidx.databinding.ObservableList;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.normeno.app.saas.pharmacist.BR;
import com.normeno.app.saas.pharmacist.R;
import com.normeno.app.saas.pharmacist.bean.AgreementUrlBean;
import com.normeno.app.saas.pharmacist.bean.AuthSignStatusBean;
import com.normeno.app.saas.pharmacist.bean.CaAuthenticationStatusBean;
import com.normeno.app.saas.pharmacist.bean.FadadaAuthenticationStatusBean;
import com.normeno.app.saas.pharmacist.bean.InquiryPrescriptionBean;
import com.normeno.app.saas.pharmacist.bean.ItemBottomBean;
import com.normeno.app.saas.pharmacist.bean.PrescriptionDetailBean;
import com.normeno.app.saas.pharmacist.bean.PrescriptionMedicineBean;
import com.normeno.app.saas.pharmacist.bean.PrescriptionNumBean;
import com.normeno.app.saas.pharmacist.bean.PrescriptionTimeOutBean;
import com.normeno.app.saas.pharmacist.bean.PrescriptionWaitNumBean;
import com.normeno.app.saas.pharmacist.bean.SignParamBean;
import com.normeno.app.saas.pharmacist.bean.StrongPushStatusBean;
import com.normeno.app.saas.pharmacist.bean.UserInfo;
import com.normeno.app.saas.pharmacist.bean.UserInfoBean;
import com.normeno.app.saas.pharmacist.bean.VersionInfo;
import com.normeno.app.saas.pharmacist.model.main.MainModel;
import com.normeno.app.saas.pharmacist.model.main.PrescriptionMedicineItemViewModel;
import com.normeno.app.saas.pharmacist.net.RequestParams;
import com.normeno.app.saas.pharmacist.net.callback.BaseException;
import com.normeno.app.saas.pharmacist.net.callback.CallBackObserver;
import com.normeno.app.saas.pharmacist.net.manager.RxManager;
import com.normeno.app.saas.pharmacist.net.manager.UrlManager;
import com.normeno.app.saas.pharmacist.ui.view.login.LoginActivity;
import com.normeno.app.saas.pharmacist.ui.view.setting.SettingActivity;
import com.normeno.app.saas.pharmacist.ui.view.webview.CommonWebViewActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.base.BaseApplication;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.jessyan.autosize.utils.LogUtils;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventTracker;
import unnamed.ToastHelper;
import unnamed.DialogHelper;
import unnamed.UserPrefs;
import unnamed.StringUtils;
import unnamed.AppUtils;
import unnamed.VersionUpdateDialogHelper;

/**
 * Holds state that callbacks write and later calls read: the current prescription guid and image,
 * the cached CA statuses, the lock switch flag, the user bean and the polling handle.
 */
public class MainViewModel extends BaseViewModel<MainModel> {

    /**
     * 切换到首页
     */
    public BindingCommand tabMainOnClickCommand = new BindingCommand<>(this::enablePharmacistSwitch);
    /**
     * 切换到我的
     */
    public BindingCommand tabMineOnClickCommand = new BindingCommand<>(this::disablePharmacistSwitch);
    /**
     * 打开个人页面
     */
    public BindingCommand ownerOnClick = new BindingCommand<>(this::openOwnerPage);

    /**
     * 停止接单
     */
    public BindingCommand stopWorkOnClick = new BindingCommand<>(this::notifyStopWork);

    /**
     * 开始接单
     */
    public BindingCommand startWorkOnClick = new BindingCommand<>(this::notifyStartWork);

    /**
     * 获取待审方的处方单
     */
    public BindingCommand checkOnClick = new BindingCommand<>(this::requestRxOrder);

    /**
     * 点击驳回按钮
     */
    public BindingCommand rejectedOnClick = new BindingCommand<>(this::notifyRejected);

    /**
     * 点击通过按钮
     */
    public BindingCommand passOnClick = new BindingCommand<>(this::notifyPassed);


    /**
     * 点击重新加载图片
     */
    public BindingCommand rxImageDetailReloadOnClick = new BindingCommand<>(this::reloadImage);

    /**
     * 设置
     */
    public BindingCommand settingOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Passes a null bundle, so SettingActivity opens with no extras.
            toSettingActivity(null);
        }
    });
    /**
     * 服务协议
     */
    public BindingCommand serviceOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            // The t query value is the current time in milliseconds, so each click builds a
            // different URL for the service-terms page.
            bundle.putString("url", UrlManager.H5_URL + "pharmacist/service?t=" + System.currentTimeMillis());
            // Passes showTitle as false together with a titleName, which are the same extras the
            // three-argument toH5Activity builds.
            bundle.putBoolean("showTitle", false);
            bundle.putString("titleName", "服务条款");
            startActivity(CommonWebViewActivity.class, bundle);
        }
    });

    /**
     * 拨打电话
     */
    public BindingCommand hotlineOnClickCommand = new BindingCommand<>(this::callPatient);

    /**
     * 点击审方记录
     */
    public BindingCommand prescriptionOnClickCommand = new BindingCommand<>(new BindingAction() { // 审方记录
        @Override
        public void call() {
            // infoBean is the field, set only after getCaAuthenticationStatus,
            // getFadadaAuthenticationStatus, getFadadaAuthenticationStatusAndStartWork or
            // getMineData has run. Until then a click does nothing.
            if (null != infoBean) {
                // A stored user without a token is sent to login: the login screen is started
                // first, and then every activity in AppManager's stack is finished.
                if (TextUtils.isEmpty(infoBean.getToken())) {
                    startActivity(LoginActivity.class);
                    AppManager.getAppManager().finishAllActivity();
                } else {
                    // With a token, the prescription-record H5 page opens, again with a time value
                    // so that each URL differs.
                    toH5Activity(UrlManager.H5_URL + "pharmacist/prescrip?t=" + System.currentTimeMillis());
                }
            }
        }
    });

    /**
     * ca认证
     */
    public BindingCommand caAuthenticationOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // infoBean is used only for the null check; the page URL carries no user data.
            if (null != infoBean) {
                toH5Activity(UrlManager.H5_URL + "pharmacist/authentication?t=" + System.currentTimeMillis());
            }
        }
    });

    /**
     * 法大大认证
     */
    public BindingCommand fadadaAuthenticationOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Same guard as the CA command. The page gets only a time-stamped URL.
            if (null != infoBean) {
                toH5Activity(UrlManager.H5_URL + "pharmacist/fadadaQualification?t=" + System.currentTimeMillis());
            }
        }
    });


    /**
     * Groups the one-shot events that the view observes. A mvvmhabit SingleLiveEvent delivers each
     * value once, and call() fires it without a payload.
     */
    public UIChangeObservable uc = new UIChangeObservable();

    /**
     * 当前处方待审方数量
     */
    public ObservableField<String> rxWaitNum = new ObservableField<>("0");

    /**
     * 当前处方审定时效文案
     */
    public ObservableField<String> timeoutPrompt = new ObservableField<>("请在有效时间内审方，超时将重新释放");

    /**
     * 当前处方单号
     */
    public ObservableField<String> rxNo = new ObservableField<>("");

    /**
     * 当前处方日期
     */
    public ObservableField<String> rxDate = new ObservableField<>("");

    /**
     * 当前处方患者姓名
     */
    public ObservableField<String> rxPatientName = new ObservableField<>("");

    /**
     * 当前处方就诊科室
     */
    public ObservableField<String> rxPDeptName = new ObservableField<>("");

    /**
     * 当前处方诊断
     */
    public ObservableField<String> rxDiagnosisName = new ObservableField<>("");

    /**
     * 当前处方签名方式
     */
    public ObservableField<Integer> signTypeName = new ObservableField<>(0);

    /**
     * 法大大开关是否开启
     */
    public ObservableBoolean fddSwitch = new ObservableBoolean(false);


    /**
     * 我的-姓名
     */
    public ObservableField<String> nameField = new ObservableField<>("");
    /**
     * 我的-医院
     */
    public ObservableField<String> hospitalField = new ObservableField<>("");
    /**
     * 我的-本月审定处方
     */
    public ObservableField<String> monthAuditCount = new ObservableField<>("0");
    /**
     * 我的-累计审定处方
     */
    public ObservableField<String> totalAuditCount = new ObservableField<>("0");
    /**
     * 我的-版本
     */
    public ObservableField<String> versionField = new ObservableField<>("v1.0.0");

    /**
     * 我的-头像
     */
    public ObservableField<String> headIcon = new ObservableField<>("");


    /**
     * Guid of the prescription on screen. handleRxDetailData sets it, and auditPassOrNotPass,
     * getUniqueId and the tracking events send it. It stays null until the first prescription is
     * shown.
     */
    private String mPrescriptionId;

    /**
     * CA statuses cached from the latest getCaAuthenticationStatus response. Each is compared with
     * 1, and any other value counts as unfinished. toCaSignOrAgreement reads them later; before
     * any response their default of 0 sends the user to the sign page.
     */
    private int caAgreementStatus;
    private int caCertifyStatus;
    private int caSignatureStatus;
    /**
     * Set from the server result in getContractLockSwitchStatus, where "2" and "3" make it true.
     * getPharmacistStatus reads it to decide whether to refresh the stored auth-sign value.
     */
    private boolean isContractLockSwitchOn;
    /**
     * The user read from UserPrefs by the public status methods and getMineData. The click
     * commands above act only when it is non-null.
     */
    private UserInfoBean infoBean;

    //法大大提示
    public MutableLiveData<Boolean> showFadadaDialog = new MutableLiveData<>();
    /**
     * Posted with true when an audit call answers code 20009, either as an error or as a finished
     * pass response.
     */
    public MutableLiveData<Boolean> showFadadaFreeSignDialog = new MutableLiveData<>();
    /**
     * Posted with true when the audit call fails with code 40015.
     */
    public MutableLiveData<Boolean> showPrescriptionAuditedDialog = new MutableLiveData<>();
    //法大大提示 没有开通 签名，那么就打开签名 dialog
    public MutableLiveData<Boolean> showPharmacistSettingSignDialog = new MutableLiveData<>();


    /**
     * The initial values describe the stopped state: stop button hidden, start button shown,
     * stopped background shown. startWork, stopWork and getPharmacistStatus always switch all
     * three together, with the stop button opposite to the other two.
     */
    public ObservableInt stopWorkVisibleObservable = new ObservableInt(View.GONE);
    public ObservableInt startWorkVisibleObservable = new ObservableInt(View.VISIBLE);
    public ObservableInt stopWorkBgVisibleObservable = new ObservableInt(View.VISIBLE);


    /**
     * Empty placeholder and take-prescription button. Entering the working state shows both and
     * stopping hides both. handleRxDetailData hides the button while a prescription is shown, and
     * checkPassChangeUi brings it back.
     */
    public ObservableInt rxEmptyVisibleObservable = new ObservableInt(View.VISIBLE);
    public ObservableInt checkVisibleObservable = new ObservableInt(View.VISIBLE);


    /**
     * Waiting-count row and timeout-prompt row. getWaitCount shows the count row only while
     * polling with a count above zero, and checkPassChangeUi shows it directly. The prompt row
     * appears once getTimeOutText answers or fails.
     */
    public ObservableInt currentNumLayoutVisibleObservable = new ObservableInt(View.GONE);
    public ObservableInt timeoutPromptLayoutVisibleObservable = new ObservableInt(View.GONE);


    /**
     * Container for the current prescription. handleRxDetailData shows it, and checkPassChangeUi,
     * stopWork and the stopped branch of getPharmacistStatus hide it.
     */
    public ObservableInt rxDetailVisibleObservable = new ObservableInt(View.GONE);

    /**
     * Text and image variants of the prescription. For each prescription, handleRxDetailData shows
     * exactly one of rxJsonDetailVisibleObservable and rxImageDetailLayoutVisibleObservable.
     */
    public ObservableInt rxJsonDetailVisibleObservable = new ObservableInt(View.GONE);
    public ObservableInt rxImageDetailVisibleObservable = new ObservableInt(View.GONE);
    public ObservableInt rxImageDetailLayoutVisibleObservable = new ObservableInt(View.GONE);
    public ObservableInt rxImageDetailReloadVisibleObservable = new ObservableInt(View.GONE);
    //通道方
    public ObservableInt rxImageChannelTagVisibleObservable = new ObservableInt(View.GONE);

    //ca认证
    public ObservableInt caAuthenticationStatusVisibleObservable = new ObservableInt(View.GONE);
    //法大大认证
    public ObservableInt fadadaAuthenticationStatusVisibleObservable = new ObservableInt(View.GONE);


    /**
     * Drug rows of a text-view prescription. getRxOrder and getLastTimeOrderInfo clear the list
     * before each fetch, handleRxDetailData fills it, and getItemPosition searches it.
     */
    public ObservableList<PrescriptionMedicineItemViewModel> observableList = new ObservableArrayList<>();

    /**
     * Binds each item to the viewModel variable of item_drug_list, so each row's layout reads its
     * own PrescriptionMedicineItemViewModel.
     */
    public ItemBinding<PrescriptionMedicineItemViewModel> itemBinding = ItemBinding.of(BR.viewModel,
            R.layout.item_drug_list);

    /**
     * Stays true until a checkUpdate response with a version arrives. While it is true, the
     * 5-minute throttle is skipped and any newer version shows the dialog.
     */
    private boolean firstCheckUpdate = true;//是否是第一次检查更新
    /**
     * Handle of the polling interval from startLoop. It is null when no loop is running, and
     * getWaitCount treats that null as the sign that polling has stopped.
     */
    private Disposable disposable;

    /**
     * Image address of the current prescription, after the optional conversion in
     * handleRxDetailData. reloadImage sends it again.
     */
    private String mPrescriptionImage = ""; //处方图片的url

    /**
     * model is the MainModel whose request methods every network call in this class uses.
     */
    public MainViewModel(Application application, MainModel model) {
        super(application, model);
    }

    /**
     * 打开药师开关
     */
    private void enablePharmacistSwitch() {
        // The Boolean payload tells the view which tab was picked: true from the home-tab command,
        // false from the mine-tab command.
        uc.pSwitchEvent.setValue(true);
    }

    /**
     * 关闭药师开关
     */
    private void disablePharmacistSwitch() {
        uc.pSwitchEvent.setValue(false);
    }

    private void openOwnerPage() {
        // Only fires the event; the view decides what to open.
        uc.toOwnerEvent.call();
    }

    private void getContractLockStatus() {

        // The stored auth-sign value picks the branch. At -1, getAuthSignStatus(true) asks the
        // server and may itself start work or show the dialog. At 1, work starts at once. Any
        // other value shows the no-password-sign dialog.
        int userAuthSign = UserPrefs.getUserAuthSign();
        if (-1 == userAuthSign) {
            //调用免密签名状态接口
            getAuthSignStatus(true);
        } else if (1 == userAuthSign) {
            startWork();
        } else {
            uc.showFreeDialog.call();
        }
    }


    /**
     * Loads the fadada state for the user. isNeedDialog decides whether dialogs are posted.
     * isNeedStartWork decides whether a completed state, or a downgrade with a sign URL, starts
     * work.
     */
    private void getFadadaAuthenticationStatusNet(UserInfoBean infoBean, boolean isNeedDialog, boolean isNeedStartWork) {
        // Only the user guid is sent. checkDowngradeSign uses the same request and bean.
        RequestParams.Builder builder = RequestParams.builder()
                .add("guid", infoBean.getGuid());

        // The body and sign map both come from the same builder after all add calls; most requests
        // in this class build them in this order.
        RequestBody requestBody = builder.jsonNoSignBody();
        Map<String, String> signMap = builder.getSignMap();

        RxManager.setDefaultObservable(model.getFadadaAuthenticationStatus(signMap, requestBody)).
                subscribe(new CallBackObserver<FadadaAuthenticationStatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // addSubscribe registers the subscription with the view model, so it is
                        // disposed together with it.
                        addSubscribe(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // dismissDialog runs on both error and completion, although this method
                        // never calls showDialog itself.
                        dismissDialog();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        dismissDialog();
                    }

                    @Override
                    public void onFinish(BaseResponse<FadadaAuthenticationStatusBean> response) {
                        FadadaAuthenticationStatusBean fddBean = response.getData();

                        // A downgraded account never reaches the completion flag below.
                        if (fddBean.isDownFlag()) {//如果是降级

                            // A null URL and an empty URL are treated alike. Without a downgrade
                            // sign URL the user is asked to set up a signature, and work is not
                            // started even when isNeedStartWork is true.
                            if (fddBean.getDownSignUrl() == null || "".equals(fddBean.getDownSignUrl())) {
                                if (isNeedDialog) {
                                    showPharmacistSettingSignDialog.postValue(true);
                                }
                            } else {
                                //如果降级的 签名不为空 ，那么就需要进来这。
                                if (isNeedStartWork) {
                                    // With a URL, work starts without any dialog, even when
                                    // isNeedDialog is true.
                                    startWork();
                                }

                            }
                            // Returning here keeps the status row and dialogs below unchanged for
                            // a downgraded account.
                            return;
                        }

                        boolean fddCaAuthCompleted = fddBean.isFddCaAuthCompleted();
                        if (!fddCaAuthCompleted) {
                            // The mine-page status row is visible only while the authentication is
                            // unfinished.
                            fadadaAuthenticationStatusVisibleObservable.set(View.VISIBLE);
                        } else {
                            fadadaAuthenticationStatusVisibleObservable.set(View.GONE);
                        }
                        if (isNeedDialog) {
                            // Posts the inverse of completion, so a completed account receives
                            // false rather than no value at all.
                            showFadadaDialog.postValue(!fddCaAuthCompleted);
                        }

                        // Work starts only when authentication is complete; an unfinished account
                        // gets the dialog if one was asked for and stays stopped. Example:
                        // getContractLockSwitchStatus result "1" calls with dialog and start both
                        // true, so a completed account starts work and an unfinished one sees the
                        // dialog.
                        if (fddCaAuthCompleted && isNeedStartWork) {
                            startWork();
                        }
                    }
                });
    }

    /**
     * get 发单最后一个未审的
     */
    private void getLastTimeOrderInfo() {
        // Clears the drug list first, so rows from an earlier prescription never mix with the next
        // one.
        observableList.clear();

        // Precondition: a stored user. Both callers, startWork and getPharmacistStatus, check for
        // one before their own request.
        UserInfoBean infoBean = UserPrefs.getUser("user", UserInfoBean.class);
        RequestParams.Builder builder = RequestParams.builder()
                .add("guid", infoBean.getGuid());

        RequestBody requestBody = builder.jsonNoSignBody();
        Map<String, String> signMap = builder.getSignMap();

        // Asks the server for the pharmacist's last unaudited prescription.
        RxManager.setDefaultObservable(model.getQueryInquiryPrescriptionInfo(signMap, requestBody)).
                subscribe(new CallBackObserver<PrescriptionDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the screen falls back to waiting: one count request with the
                        // dialog flag set, then polling.
                        dismissDialog();
                        getWaitCount(true);
                        startLoop();
                    }

                    @Override
                    public void onComplete() {

                        super.onComplete();
                    }

                    @Override
                    public void onFinish(BaseResponse<PrescriptionDetailBean> response) {
                        // No response, no result or no inquiryPrescription means nothing is
                        // pending, so polling starts instead of a detail being shown.
                        if (null == response || null == response.getResult() || null == response.getResult().inquiryPrescription) {
                            getWaitCount(true);
                            startLoop();
                            return;
                        }

                        // With a pending prescription, polling is not started. The timeout text is
                        // fetched and the detail is filled with isImageBase64 false, so the image
                        // address is used as received.
                        getTimeOutText();
                        handleRxDetailData(response, false);

                    }
                });
    }


    private void getPrescriptionNum(UserInfoBean infoBean) {
        Map<String, String> signMap;
        RequestParams.Builder builder = RequestParams.builder();

        builder.add("guid", infoBean.getGuid())
                .add("flag", 3);

        RequestBody requestBody = builder.jsonNoSignBody();
        signMap = builder.getSignMap();

        RxManager.setDefaultObservable(model.getPrescriptionNum(signMap, requestBody)).
                subscribe(new CallBackObserver<PrescriptionNumBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                    }


                    @Override
                    public void onFinish(BaseResponse<PrescriptionNumBean> response) {
                        PrescriptionNumBean bean = response.getResult();
                        // monthAuditCount takes getOtherAuditCount. Both counts are turned into
                        // strings for the text fields.
                        monthAuditCount.set(String.valueOf(bean.getOtherAuditCount()));
                        totalAuditCount.set(String.valueOf(bean.getTotalAuditCount()));
                    }
                });
    }

    /**
     * 审定时效文案
     */
    private void getTimeOutText() {
        Map<String, String> signMap;
        RequestParams.Builder builder = RequestParams.builder();

        // No parameters are added, so the body and sign map come from an empty builder.
        RequestBody requestBody = builder.jsonNoSignBody();
        signMap = builder.getSignMap();

        RxManager.setDefaultObservable(model.getTimeOutText(signMap, requestBody)).
                subscribe(new CallBackObserver<PrescriptionTimeOutBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On error the prompt row still appears, showing the default copy or the
                        // last copy in timeoutPrompt.
                        timeoutPromptLayoutVisibleObservable.set(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onFinish(BaseResponse<PrescriptionTimeOutBean> response) {
                        // Only a non-empty copywrite replaces the text; otherwise the current
                        // value stays. The row is shown in every finished case.
                        if (null != response && null != response.getResult() && !TextUtils.isEmpty(response.getResult().copywrite)) {
                            timeoutPrompt.set(response.getResult().copywrite);
                        }
                        timeoutPromptLayoutVisibleObservable.set(View.VISIBLE);
                    }
                });
    }

    private void getUserInfo(UserInfoBean infoBean) {
        Map<String, String> signMap;
        RequestParams.Builder builder = RequestParams.builder();

        builder.add("guid", infoBean.getGuid());

        RequestBody requestBody = builder.jsonNoSignBody();
        signMap = builder.getSignMap();

        RxManager.setDefaultObservable(model.getUserInfo(signMap, requestBody)).
                subscribe(new CallBackObserver<UserInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                    }


                    @Override
                    public void onFinish(BaseResponse<UserInfo> response) {
                        UserInfo bean = response.getResult();
                        // The head portrait value passes through StringUtils.getInsuranceImage
                        // before binding, the same call handleRxDetailData uses for prescriptions
                        // taken through getRxOrder.
                        headIcon.set(StringUtils.getInsuranceImage(bean.getHeadPortrait()));

                        nameField.set(bean.getName());
                        hospitalField.set(bean.getOrgName());
                    }
                });
    }


    private void getVersion() {
        // Prefixes a capital V to the installed version name, which replaces the v1.0.0
        // placeholder.
        versionField.set("V" + AppUtils.getAppVersionName(BaseApplication.getInstance()));
    }

    /**
     * 停止接单
     */
    private void notifyStopWork() {
        uc.stopWorkEvent.call();
    }


    /**
     * 处理详情的数据
     */
    private void handleRxDetailData(BaseResponse<PrescriptionDetailBean> response, Boolean isImageBase64) {

        // Refresh is turned off while a prescription is on screen. checkPassChangeUi, startWork
        // and the working branch of getPharmacistStatus turn it back on.
        uc.canRefresh.setValue(false);
        PrescriptionDetailBean bean = response.getResult();

        InquiryPrescriptionBean prescriptionBean = bean.inquiryPrescription;
        // The guid is stored first, so that auditPassOrNotPass and getUniqueId act on this
        // prescription.
        mPrescriptionId = prescriptionBean.guid;

        //签名方式是20、40、60并且处方图片地址不为空时显示图片，否则渲染json页面。
        if ((prescriptionBean.signType == 20 || prescriptionBean.signType == 40
                || prescriptionBean.signType == 60) && !TextUtils.isEmpty(prescriptionBean.prescriptionImage)) {

            // Image branch: sign type 20, 40 or 60 with a non-empty image address. Example:
            // signType 40 with an image shows the image, while signType 40 without one, or
            // signType 10 with one, falls to the text branch.
            mPrescriptionImage = bean.inquiryPrescription.prescriptionImage;
            // getRxOrder passes true and getLastTimeOrderInfo passes false, so only a freshly
            // taken prescription goes through StringUtils.getInsuranceImage.
            if (isImageBase64) {
                mPrescriptionImage = StringUtils.getInsuranceImage(mPrescriptionImage);
            }

            Log.d("MainViewModel", bean.inquiryPrescription.prescriptionImage);

            Log.d("MainViewModel", mPrescriptionImage);
            // The view loads the image from this event, and reloadImage sends the same value
            // again.
            uc.rxImageEvent.setValue(mPrescriptionImage);

            uc.rxTextRemindEvent.setValue(bean.inquiryPrescription.usageAndDosageUpdateReminder);

            rxImageDetailLayoutVisibleObservable.set(View.VISIBLE);

            checkVisibleObservable.set(View.GONE);

            rxJsonDetailVisibleObservable.set(View.GONE);

            // signTypeName carries the raw sign type in the image branch and a fixed 10 in the
            // text branch.
            signTypeName.set(bean.inquiryPrescription.signType);

            //如果有通道方编号，并且不等于130 那么就显示。
            if (!TextUtils.isEmpty(bean.inquiryPrescription.channelCode) && !bean.inquiryPrescription.channelCode.equals("130")) {
                rxImageChannelTagVisibleObservable.set(View.VISIBLE);
            } else {
                rxImageChannelTagVisibleObservable.set(View.GONE);
            }
        } else {
            // Text branch: each line is built from one field and keeps its label even when the
            // field is empty.
            signTypeName.set(10);

            if (!TextUtils.isEmpty(bean.inquiryPrescription.pref)) {
                rxNo.set("No." + bean.inquiryPrescription.pref);
            } else {
                rxNo.set("No.");
            }

            if (!TextUtils.isEmpty(bean.inquiryPrescription.inquiryTime)) {
                String time = bean.inquiryPrescription.inquiryTime;
                try {
                    // Keeps the first 10 characters of the time. A 19-character value is cut to
                    // 10, while an 8-character value makes substring throw and the catch shows it
                    // whole.
                    rxDate.set("处方日期:" + time.substring(0, 10));
                } catch (Exception exception) {
                    exception.printStackTrace();
                    rxDate.set("处方日期:" + bean.inquiryPrescription.inquiryTime);
                }
            } else {
                rxDate.set("处方日期:");
            }

            if (!TextUtils.isEmpty(bean.inquiryPrescription.patientName)) {
                rxPatientName.set("姓名:" + bean.inquiryPrescription.patientName);
            } else {
                rxPatientName.set("姓名:");
            }

            // The department name comes from the outer bean, not from inquiryPrescription.
            if (!TextUtils.isEmpty(bean.physicianDeptName)) {
                rxPDeptName.set("科室:" + bean.physicianDeptName);
            } else {
                rxPDeptName.set("科室:");
            }

            if (!TextUtils.isEmpty(bean.inquiryPrescription.diagnosis)) {
                rxDiagnosisName.set("诊断:" + bean.inquiryPrescription.diagnosis);
            } else {
                rxDiagnosisName.set("诊断:");
            }

            // Adds one item view model per drug, in the server's order. The caller has already
            // cleared the list.
            for (PrescriptionMedicineBean medicineBean : bean.inquiryPrescriptionDetails) {
                PrescriptionMedicineItemViewModel itemViewModel = new PrescriptionMedicineItemViewModel(this, medicineBean);
                observableList.add(itemViewModel);
            }

            //显示医生签名
            if (!TextUtils.isEmpty(bean.physicianSign)) {
                // A signature event fires only for a non-empty value, so a missing signature sends
                // the view nothing.
                uc.doctorSignEvent.setValue(bean.physicianSign);
            }

            //显示药师签名
            if (!TextUtils.isEmpty(bean.pharmacistSign)) {
                uc.pharmacistSignEvent.setValue(bean.pharmacistSign);
            }

            //json页面显示
            rxImageDetailLayoutVisibleObservable.set(View.GONE);
            rxJsonDetailVisibleObservable.set(View.VISIBLE);
        }

        // Common to both branches: the waiting count and take button hide, and the detail
        // container shows.
        currentNumLayoutVisibleObservable.set(View.GONE);
        checkVisibleObservable.set(View.GONE);
        rxDetailVisibleObservable.set(View.VISIBLE);

        // Records a tracking event for every prescription shown, whether it came from getRxOrder
        // or getLastTimeOrderInfo. A JSONException is only printed.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("alias", "点击审方按钮");
            jsonObject.put("guid", bean.inquiryPrescription.guid);
            EventTracker.record("get_prescription", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始接单
     */
    private void notifyStartWork() {
        // Like the other notify methods, this only fires a uc event. The network work lives in
        // public methods such as startWork.
        uc.startWorkEvent.call();
    }

    /**
     * 获取待审方的处方单
     */
    private void requestRxOrder() {
        uc.getRxOrderEvent.call();
    }

    /**
     * 点击驳回按钮
     */
    private void notifyRejected() {
        uc.rejectedEvent.call();
    }


    /**
     * 点击通过按钮
     */
    private void notifyPassed() {
        uc.passEvent.call();
    }

    /**
     * 拨打电话
     */
    private void callPatient() {
        uc.callEvent.call();
    }

    private void reloadImage() {
        // Sends the cached image address again so the view can reload it. Before any prescription,
        // it sends the initial value.
        uc.rxImageEvent.setValue(mPrescriptionImage);
    }

    public int getItemPosition(PrescriptionMedicineItemViewModel item) {
        // Returns -1 when the item is not in the list, as List.indexOf does.
        return observableList.indexOf(item);
    }


    /**
     * 设置
     */
    public void toSettingActivity(Bundle bundle) {
        // bundle may be null, as the setting command passes.
        startActivity(SettingActivity.class, bundle);
    }


    public void getCaAuthenticationStatus() {
        // Refreshes the infoBean field as a side effect, then checks only the status row: no work
        // start and no dialog.
        infoBean = UserPrefs.getUser("user", UserInfoBean.class);
        if (null == infoBean) {
            return;
        }
        getCaAuthenticationStatus(infoBean, false, false);
    }

    public void getCaAuthenticationStatus(boolean isNeedStartWork, boolean isNeedCheckContractLockSwitchOn) {

        // Same as the no-argument form but forwards both flags. A missing user ends the call
        // silently.
        infoBean = UserPrefs.getUser("user", UserInfoBean.class);
        if (null == infoBean) {
            return;
        }
        getCaAuthenticationStatus(infoBean, isNeedStartWork, isNeedCheckContractLockSwitchOn);
    }

    public void getFadadaAuthenticationStatus(boolean isNeedDialog) {
        // Never starts work; isNeedDialog decides whether the dialogs are posted.
        infoBean = UserPrefs.getUser("user", UserInfoBean.class);
        if (null == infoBean) {
            return;
        }
        getFadadaAuthenticationStatusNet(infoBean, isNeedDialog, false);
    }

    public void getFadadaAuthenticationStatusAndStartWork(boolean isNeedDialog) {
        // Same lookup, except that a completed account, or a downgraded one with a sign URL, also
        // starts work.
        infoBean = UserPrefs.getUser("user", UserInfoBean.class);
        if (null == infoBean) {
            return;
        }
        getFadadaAuthenticationStatusNet(infoBean, isNeedDialog, true);
    }

    private void getCaAuthenticationStatus(UserInfoBean infoBean, boolean isNeedStartWork, boolean isNeedCheckContractLockSwitchOn) {

        RequestParams.Builder builder = RequestParams.builder()
                .add("guid", infoBean.getGuid());

        RequestBody requestBody = builder.jsonNoSignBody();
        Map<String, String> signMap = builder.getSignMap();

        RxManager.setDefaultObservable(model.getCaAuthenticationStatus(signMap, requestBody)).
                subscribe(new CallBackObserver<CaAuthenticationStatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissDialog();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        dismissDialog();
                    }

                    @Override
                    public void onFinish(BaseResponse<CaAuthenticationStatusBean> response) {
                        CaAuthenticationStatusBean authenticationStatusBean = response.getResult();

                        // All three statuses are cached before any early return, so
                        // toCaSignOrAgreement sees the latest values even for a downgraded
                        // account.
                        caCertifyStatus = authenticationStatusBean.getCertifyStatus();
                        caSignatureStatus = authenticationStatusBean.getSignatureStatus();
                        caAgreementStatus = authenticationStatusBean.getAgreementStatus();
                        //已经降级，那么就不需要CA认证了。
                        if (authenticationStatusBean.isDownFlag() && authenticationStatusBean.isDownCompleted()) {
                            // The downgrade shortcut needs both flags. A downgrade that is not
                            // completed still goes through the status check below.
                            if (isNeedStartWork) {
                                //那么开始接单
                                startWork();
                            }
                            return;
                        }
                        //ca 流程未完成
                        if (caAgreementStatus != 1
                                || caCertifyStatus != 1
                                || caSignatureStatus != 1) {
                            // Example: agreement 1, certify 0 and signature 1 fail the check, so
                            // the status row shows. When starting work, showCaDialog also carries
                            // the whole bean to the view.
                            caAuthenticationStatusVisibleObservable.set(View.VISIBLE);

                            if (isNeedStartWork) {
                                uc.showCaDialog.postValue(authenticationStatusBean);
                            }
                            return;
                        }
                        // All three statuses equal 1, so the row hides.
                        caAuthenticationStatusVisibleObservable.set(View.GONE);

                        //合同锁开关打开时先检查免密签名状态
                        if (isNeedStartWork) {
                            // With isNeedCheckContractLockSwitchOn, getContractLockStatus consults
                            // the stored auth-sign value before starting. Within this class the
                            // flag is only ever passed as false, by getContractLockSwitchStatus
                            // and the no-argument form.
                            if (isNeedCheckContractLockSwitchOn) {
                                getContractLockStatus();
                            } else {
                                startWork();
                            }
                        }

                    }
                });
    }

    /******************************************接口 start****************************************************/
    public void activeUserStatistics() {
        // Sends the active-user report at most once per 12 hours; 12 * 60 * 60 * 1000 is
        // 43,200,000 ms.
        long activeTime = UserPrefs.getActiveTime();
        long currentTime = new Date().getTime();
        UserInfoBean infoBean = UserPrefs.getUser("user", UserInfoBean.class);
        if (null == infoBean) {
            return;
        }

        // Skips only when the last report is less than 12 hours old and lies in the past. Example:
        // 5 hours ago skips and 13 hours ago sends; a stored time later than now, as after a clock
        // set back, also sends.
        if (currentTime - activeTime < 12 * 60 * 60 * 1000 && currentTime > activeTime) {
            return;
        }
        RxManager.setDefaultObservable(model.activeUserStatistics()).
                subscribe(new CallBackObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                    }

                    @Override
                    public void onFinish(BaseResponse<String> response) {
                        // The time is stored only on a finished response, so a failed report is
                        // sent again on the next call.
                        UserPrefs.setActiveTime(new Date().getTime());
                        if (null != response) {
                            String result = response.getResult();
                        }
                    }

                });
    }


    /**
     * 通过或者不通过
     *
     * @param isPasses      true 为审定通过，false 审定驳回
     * @param rejectContent 驳回理由
     */
    public void auditPassOrNotPass(final boolean isPasses, String rejectContent) {
        // A missing user aborts the call before any tracking or dialog.
        final UserInfoBean infoBean = UserPrefs.getUser("user", UserInfoBean.class);
        if (null == infoBean) {
            return;
        }

        // Tracks the click before the request, using the current mPrescriptionId.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("alias", isPasses ? "点击通过按钮" : "点击驳回按钮");
            jsonObject.put("guid", mPrescriptionId);
            EventTracker.record(isPasses ? "click_audit_pass" : "click_audit_reject", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The dialog is closed again in onError and onComplete.
        showDialog();

        RequestParams.Builder builder = RequestParams.builder();

        // The body carries the prescription guid plus the pharmacist's guid and name. invalidInfo
        // is added only for a rejection.
        builder.add("guid", mPrescriptionId)
                .add("pharmacistGuid", infoBean.getGuid())
                .add("pharmacistName", infoBean.getName());

        if (!isPasses) {
            builder.add("invalidInfo", rejectContent);
        }

        RequestBody requestBody = builder.jsonNoSignBody();
        Map<String, String> signMap = builder.getSignMap();

        // The flag selects one of two endpoint names, which are passed to the model.
        String url = isPasses ? "updatePrescriptionStatusToAuditPassV2" : "updatePrescriptionStatusToAuditNotPassV2";

        RxManager.setDefaultObservable(model.auditPassOrNot(url, signMap, requestBody)).
                subscribe(new CallBackObserver<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissDialog();

                        // Only a BaseException leads to a dialog or toast; any other error just
                        // closes the loading dialog and is tracked.
                        if (null != e && e instanceof BaseException) {
                            BaseException baseException = (BaseException) e;
                            int code = baseException.getCode();
                            Log.d("MainViewModel", "onError:" + code);
                            // 20009 and 40015 open their own dialogs, and 40016 opens the
                            // timeout dialog. Only other codes get a toast, which uses the server
                            // message or a pass/reject fallback text.
                            if (code == 20009) {
                                showFadadaFreeSignDialog.postValue(true);
                            } else if (code == 40015) {
                                showPrescriptionAuditedDialog.postValue(true);
                            } else if (code == 40016) {
                                uc.showTimeoutDialog.call();
                            } else {
                                String message = baseException.getMessage();

                                if (isPasses) {
                                    if (TextUtils.isEmpty(message)) {
                                        message = "审方失败";
                                    }
                                } else {
                                    if (TextUtils.isEmpty(message)) {
                                        message = "驳回失败";
                                    }
                                }
                                ToastHelper.showToast(message, R.mipmap.icon_toast_failure);

                                // Code 40020 both shows the toast and returns the screen to
                                // waiting through checkPassChangeUi.
                                if (code == 40020) {
                                    checkPassChangeUi();
                                }

                            }
                        }

                        // Every failure, of any type, is tracked with its message, or with an
                        // empty string when there is none.
                        try {
                            JSONObject errorObject = new JSONObject();
                            errorObject.put("alias", isPasses ? "审核通过失败" : "审核驳回失败");
                            errorObject.put("guid", mPrescriptionId);
                            errorObject.put("msg", TextUtils.isEmpty(e.getMessage()) ? "" : e.getMessage());
                            EventTracker.record(isPasses ? "audit_pass_fail" : "audit_reject_fail", errorObject);
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        dismissDialog();
                    }

                    @Override
                    public void onFinish(BaseResponse<Object> response) {
                        Log.d("MainViewModel", "onFinish:" + response.getCode());
                        // A finished pass response with code 20009 is handled like the error case:
                        // the dialog opens, and no toast, UI reset or success tracking follows. A
                        // rejection with that code goes on as a success.
                        if (isPasses && response.getCode() == 20009) {
                            showFadadaFreeSignDialog.postValue(true);
                            return;
                        }

                        // Both outcomes then return to the waiting state, which restarts polling.
                        ToastHelper.showToast(isPasses ? "审方通过" : "审方已驳回");

                        //修改一下UI
                        checkPassChangeUi();

                        try {
                            JSONObject successObject = new JSONObject();
                            successObject.put("alias", isPasses ? "审核通过成功" : "审核驳回成功");
                            successObject.put("time", new Date().getTime());
                            successObject.put("guid", mPrescriptionId);
                            EventTracker.record(isPasses ? "audit_pass_success" : "audit_reject_success", successObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 检测法大大签名降级
     */
    public void checkDowngradeSign() {
        showDialog();
        UserInfoBean infoBean = UserPrefs.getUser("user", UserInfoBean.class);
        if (null == infoBean) {
            return;
        }

        RequestParams.Builder builder = RequestParams.builder()
                .add("guid", infoBean.getGuid());

        RequestBody requestBody = builder.jsonNoSignBody();
        Map<String, String> signMap = builder.getSignMap();

        // Same status request as getFadadaAuthenticationStatusNet, but only the downgrade fields
        // are read before the prescription is passed.
        RxManager.setDefaultObservable(model.getFadadaAuthenticationStatus(signMap, requestBody)).
                subscribe(new CallBackObserver<FadadaAuthenticationStatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.d("MainViewModel", "失败了:" + e.getMessage());
                        dismissDialog();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        Log.d("MainViewModel", "完成了:");
                        dismissDialog();
                    }

                    @Override
                    public void onFinish(BaseResponse<FadadaAuthenticationStatusBean> response) {
                        Log.d("MainViewModel", "成功了:" + response.getData().isDownFlag());
                        FadadaAuthenticationStatusBean fddBean = response.getData();
                        // The dialog is dismissed here as well as in onComplete, and
                        // auditPassOrNotPass shows it again for its own request.
                        dismissDialog();
                        if (fddBean.isDownFlag()) {//如果是降级

                            // Downgraded without a sign URL: no audit is sent, and the
                            // signature-setup dialog opens instead.
                            if (fddBean.getDownSignUrl() == null || "".equals(fddBean.getDownSignUrl())) {
                                showPharmacistSettingSignDialog.postValue(true);
                            } else {
                                //直接 审核通过,签名
                                auditPassOrNotPass(true, "");
                            }
                            return;
                        }

                        // Not downgraded: the prescription is passed directly. So every path
                        // except the missing sign URL ends in auditPassOrNotPass(true, "").
                        auditPassOrNotPass(true, "");
                    }
                });
    }

    public void checkEqbVerifyCode(String phone, String verifyCode, String guid) {

        showDialog();

        // guid is the caller's argument here, not the stored user.
        RequestParams.Builder builder = RequestParams.builder()
                .add("guid", guid)
                .add("mobile", phone)
                .add("verifyCode", verifyCode);

        RequestBody requestBody = builder.jsonNoSignBody();
        Map<String, String> signMap = builder.getSignMap();

        RxManager.setDefaultObservable(model.checkEqbVerifyCode(signMap, requestBody)).
                subscribe(new CallBackObserver<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors only close the dialog; the view gets no failure event from this
                        // method.
                        dismissDialog();
                    }

                    @Override
                    public void onFinish(BaseResponse<Object> response) {
                        dismissDialog();
                        // Only code 0 counts as success; any other code just closes the loading
                        // dialog.
                        if (null == response || response.getCode() != 0) {
                            return;
                        }
                        // DialogHelper.dismissDialog is a separate call from the view model's
                        // dismissDialog above.
                        DialogHelper.dismissDialog();
                        // Continues to the signing or agreement page, using the cached CA
                        // statuses.
                        toCaSignOrAgreement();
                    }
                });
    }

    public void sendCertifySmsCode() {
        // Reads phone and guid from the stored user. With no user, a toast says the phone number
        // is empty and nothing is sent.
        UserInfoBean infoBean = UserPrefs.getUser("user", UserInfoBean.class);
        if (null == infoBean) {
            ToastUtils.showShort("手机号不能为空");
            return;
        }
        sendCertifySmsCode(infoBean.getTelephone(), infoBean.getGuid());
    }

    public void sendCertifySmsCode(String phone, String guid) {

        showDialog();

        RequestParams.Builder builder = RequestParams.builder()
                .add("guid", guid)
                .add("mobile", phone);

        RequestBody requestBody = builder.jsonNoSignBody();
        Map<String, String> signMap = builder.getSignMap();

        RxManager.setDefaultObservable(model.sendCertifySmsCode(signMap, requestBody)).
                subscribe(new CallBackObserver<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissDialog();
                        BaseException exception = (BaseException) e;
                        // 10009 signals failure to the view, and 10008 goes straight to signing or
                        // agreement, as a verified code would. Other codes only close the dialog.
                        if (10009 == exception.getCode()) {
                            uc.sendCertifySmsCodeFail.call();
                        } else if (10008 == exception.getCode()) {
                            toCaSignOrAgreement();
                        }
                    }

                    @Override
                    public void onFinish(BaseResponse<Object> response) {
                        dismissDialog();
                        // Only code 0 shows the sent toast and fires the success event.
                        if (null == response || response.getCode() != 0) {
                            return;
                        }
                        ToastUtils.showShort("验证码已发送");
                        uc.sendCertifySmsCodeSuccess.call();
                    }
                });
    }

    /**
     * Chooses the next step from the cached statuses. A signature status other than 1 opens the
     * sign page; signature 1 with agreement other than 1 fetches the agreement URL; both 1 does
     * nothing. Example: signature 1 and agreement 0 call getAgreementUrl.
     */
    private void toCaSignOrAgreement() {
        //跳转到签署或协议页面
        if (caSignatureStatus != 1) {
            //签约首页
            toH5Activity(UrlManager.H5_URL + "pharmacist/sign?isback=false&isAppBack=true&t=" + System.currentTimeMillis());
        } else if (caAgreementStatus != 1) {//已经签完了
            //合同签署
            getAgreementUrl();
        }
    }

    public void getAgreementUrl() {
        UserInfoBean infoBean = UserPrefs.getUser("user", UserInfoBean.class);
        if (null == infoBean) {
            return;
        }
        showDialog();

        // redirectUrl points the agreement flow back to the H5 back page with isBackHome set.
        RequestParams.Builder builder = RequestParams.builder()
                .add("guid", infoBean.getGuid())
                .add("mobile", infoBean.getTelephone())
                .add("redirectUrl", UrlManager.H5_URL + "pharmacist/back?isBackHome=true");

        RequestBody requestBody = builder.jsonNoSignBody();
        Map<String, String> signMap = builder.getSignMap();

        RxManager.setDefaultObservable(model.getAgreementUrl(signMap, requestBody))
                .subscribe(new CallBackObserver<AgreementUrlBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                    }

                    @Override
                    public void onFinish(BaseResponse<AgreementUrlBean> response) {
                        dismissDialog();
                        // A null response only closes the dialog. Otherwise the returned agreement
                        // URL opens with the title bar flag on and the title 合同签署.
                        if (null == response) {
                            return;
                        }
                        String agreementUrl = response.getResult().getAgreementUrl();
                        toH5Activity(agreementUrl, true, "合同签署");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors only close the dialog; no page opens.
                        dismissDialog();
                    }
                });
    }

    /**
     * 获取免密签名状态
     *
     * @param isNeedShowFreeDialog 是否需要显示免密签名弹窗  true 是
     */
    public void getAuthSignStatus(boolean isNeedShowFreeDialog) {
        UserInfoBean infoBean = UserPrefs.getUser("user", UserInfoBean.class);
        if (null == infoBean) {
            return;
        }
        // The dialog is closed by this request's own onError and onComplete.
        showDialog();
        RequestParams.Builder builder = RequestParams.builder()
                .add("guid", infoBean.getGuid());

        RequestBody requestBody = builder.jsonNoSignBody();
        Map<String, String> signMap = builder.getSignMap();

        RxManager.setDefaultObservable(model.getAuthSignStatus(signMap, requestBody)).
                subscribe(new CallBackObserver<AuthSignStatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissDialog();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        dismissDialog();
                    }

                    @Override
                    public void onFinish(BaseResponse<AuthSignStatusBean> response) {
                        // Nothing is stored or started when the result is missing or
                        // signWithoutAuth is missing or empty.
                        if (response == null || response.getResult() == null) {
                            return;
                        }
                        AuthSignStatusBean authSignStatusBean = response.getResult();
                        if (!TextUtils.isEmpty(authSignStatusBean.signWithoutAuth)) {
                            // The value is cached so that getContractLockStatus can skip this
                            // request next time. It is saved whether or not the dialog flag is
                            // set.
                            UserPrefs.saveUserAuthSign(authSignStatusBean.signWithoutAuth);
                            if (isNeedShowFreeDialog) {
                                // With the flag, "0" shows the no-password-sign dialog and any
                                // other non-empty value starts work. Example: "1" starts work.
                                if ("0".equals(authSignStatusBean.signWithoutAuth)) {
                                    uc.showFreeDialog.call();
                                } else {
                                    startWork();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 获取合同锁开关状态
     */
    public void getContractLockSwitchStatus(boolean startWork) {
        // The startWork argument matters only for result "4". Results "1" to "3" try to start work
        // through their checks regardless of it.
        UserInfoBean infoBean = UserPrefs.getUser("user", UserInfoBean.class);
        if (null == infoBean) {
            return;
        }
        // The dialog opened here is closed by this request's callbacks. The follow-up check it
        // triggers may open its own.
        showDialog();
        RequestParams.Builder builder = RequestParams.builder()
                .add("guid", infoBean.getGuid());

        RequestBody requestBody = builder.jsonNoSignBody();
        Map<String, String> signMap = builder.getSignMap();

        RxManager.setDefaultObservable(model.getContractLockSwitchStatus(signMap, requestBody)).
                subscribe(new CallBackObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissDialog();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        dismissDialog();
                    }

                    @Override
                    public void onFinish(BaseResponse<String> response) {
                        // The user is read again inside the callback. If it has been cleared
                        // meanwhile, nothing is routed and isContractLockSwitchOn keeps its old
                        // value.
                        String result = response.getResult();
                        UserInfoBean infoBean = UserPrefs.getUser("user", UserInfoBean.class);
                        if (null == infoBean) {
                            return;
                        }
                        // "1": lock off, start through the fadada check. "2": lock on, start
                        // through the no-password-sign check. "3": lock on, but start through the
                        // fadada check. "4": lock off, start through the CA check. Anything else:
                        // lock off, and nothing starts.
                        switch (result){
                            case "1":
                                isContractLockSwitchOn = false;
                                getFadadaAuthenticationStatusAndStartWork(true);
                                break;
                            case "2":
                                isContractLockSwitchOn = true;
                                getContractLockStatus();
                                break;
                            case "3":
                                isContractLockSwitchOn = true;
                                getFadadaAuthenticationStatusAndStartWork(true);
                                break;
                            case "4":
                                isContractLockSwitchOn = false;
                                getCaAuthenticationStatus(startWork, false);
                                break;
                            default:
                                isContractLockSwitchOn = false;
                                break;
                        }
                    }
                });
    }

    /**
     * Passes only the url extra; CommonWebViewActivity gets no showTitle or titleName.
     */
    private void toH5Activity(String webUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("url", webUrl);
        startActivity(CommonWebViewActivity.class, bundle);
    }

    private void toH5Activity(String webUrl, boolean showTitle, String titleName) {
        Bundle bundle = new Bundle();
        bundle.putString("url", webUrl);
        bundle.putBoolean("showTitle", showTitle);
        // An empty titleName is left out of the bundle.
        if (!TextUtils.isEmpty(titleName)) {
            bundle.putString("titleName", titleName);
        }
        startActivity(CommonWebViewActivity.class, bundle);
    }


    /**
     * showDialog goes to the CallBackObserver constructor. The polling loop passes false, while
     * the one-off refreshes from getLastTimeOrderInfo and checkPassChangeUi pass true.
     */
    public void getWaitCount(boolean showDialog) {
        UserInfoBean infoBean = UserPrefs.getUser("user", UserInfoBean.class);
        if (null == infoBean) {
            return;
        }

        RequestParams.Builder builder = RequestParams.builder()
                .add("guid", infoBean.getGuid())
                .add("t", System.currentTimeMillis());

        RequestBody requestBody = builder.jsonNoSignBody();
        Map<String, String> signMap = builder.getSignMap();

        RxManager.setDefaultObservable(model.getWaitNum(signMap, requestBody)).
                subscribe(new CallBackObserver<PrescriptionWaitNumBean>(showDialog) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                    }

                    @Override
                    public void onFinish(BaseResponse<PrescriptionWaitNumBean> response) {
                        if (null != response && null != response.getResult()) {
                            int count = response.getResult().count;

                            // The count shows only while the polling handle exists. Example: count
                            // 3 during polling shows 3 and enables checking, while count 3 after
                            // stopLoop, or count 0 at any time, hides the row and disables
                            // checking. A null response changes nothing, and rxWaitNum keeps its
                            // old text when the row is hidden.
                            if (count > 0 && null != disposable) {//当待审方订单数量>0  才可以显示
                                currentNumLayoutVisibleObservable.set(View.VISIBLE);
                                uc.isCanCheckEvent.setValue(true);
                                rxWaitNum.set(count + "");
                            } else {
                                currentNumLayoutVisibleObservable.set(View.GONE);
                                uc.isCanCheckEvent.setValue(false);
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls onCleared directly, so its cleanup, including the subscriptions gathered by
        // addSubscribe, runs when the destroy callback arrives.
        onCleared();
    }


    /**
     * 开启免密签名
     */
    public void openFreePwd() {
        UserInfoBean infoBean = UserPrefs.getUser("user", UserInfoBean.class);
        if (null == infoBean) {
            return;
        }
        showDialog();
        RequestParams.Builder builder = RequestParams.builder()
                .add("guid", infoBean.getGuid());

        RequestBody requestBody = builder.jsonNoSignBody();
        Map<String, String> signMap = builder.getSignMap();

        RxManager.setDefaultObservable(model.freePwdSign(signMap, requestBody)).
                subscribe(new CallBackObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissDialog();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        dismissDialog();
                    }

                    @Override
                    public void onFinish(BaseResponse<String> response) {
                        // Any finished response counts as success; the payload is not read.
                        uc.openFreeSuccess.call();
                    }
                });
    }


    /**
     * 获取当前系统状态  是否暂停服务
     */
    public void getSystemStatus() {
        // No loading dialog is shown. A result of "1" fires the pause-service event, and any other
        // result, or an error, changes nothing on screen.
        RxManager.setDefaultObservable(model.getSystemStatus()).
                subscribe(new CallBackObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onFinish(BaseResponse<String> response) {
                        if (null == response) {
                            return;
                        }

                        if ("1".equals(response.getResult())) {//暂停服务
                            uc.showPauseServiceDialog.call();
                        }
                    }
                });
    }


    /**
     * 获取 rejectReason
     */
    public void getRejectReason() {
        UserInfoBean infoBean = UserPrefs.getUser("user", UserInfoBean.class);
        if (null == infoBean) {
            return;
        }
        showDialog();
        RequestParams.Builder builder = RequestParams.builder()
                .add("guid", infoBean.getGuid());

        RequestBody requestBody = builder.jsonNoSignBody();
        Map<String, String> signMap = builder.getSignMap();

        RxManager.setDefaultObservable(model.getRejectReason(signMap, requestBody)).
                subscribe(new CallBackObserver<List<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissDialog();
                    }

                    @Override
                    public void onFinish(BaseResponse<List<String>> response) {
                        dismissDialog();

                        if (null == response || null == response.getResult()) {
                            return;
                        }

                        List<String> result = response.getResult();
                        if (null == result || result.isEmpty()) {
                            return;
                        }

                        // Each reason becomes an unselected ItemBottomBean with 0 as its first
                        // argument. An empty or missing list posts nothing, so no dialog opens.
                        List<ItemBottomBean> reasonList = new ArrayList<>();
                        for (String reason : result) {
                            ItemBottomBean rejectReason = new ItemBottomBean(0, reason, false);
                            reasonList.add(rejectReason);
                        }

                        uc.showRejectReasonDialog.postValue(reasonList);
                    }
                });
    }

    /**
     * 获取唯一标识
     */
    public void getUniqueId() {
        UserInfoBean infoBean = UserPrefs.getUser("user", UserInfoBean.class);
        if (null == infoBean) {
            return;
        }
        showDialog();
        // Sends the current prescription guid with the pharmacist guid, so handleRxDetailData must
        // already have set mPrescriptionId.
        RequestParams.Builder builder = RequestParams.builder()
                .add("prescriptionGuid", mPrescriptionId)
                .add("pharmacistGuid", infoBean.getGuid());

        RequestBody requestBody = builder.jsonNoSignBody();
        Map<String, String> signMap = builder.getSignMap();

        RxManager.setDefaultObservable(model.getUniqueId(signMap, requestBody)).
                subscribe(new CallBackObserver<SignParamBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissDialog();
                        if (null != e && e instanceof BaseException) {
                            BaseException baseException = (BaseException) e;
                            int code = baseException.getCode();
                            // 40016 opens the same timeout dialog as a failed audit does.
                            if (code == 40016) {
                                uc.showTimeoutDialog.call();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        dismissDialog();
                    }

                    @Override
                    public void onFinish(BaseResponse<SignParamBean> response) {
                        // A missing or empty uniqueId shows a long toast instead of firing the
                        // event.
                        if (null == response || null == response.getResult() || TextUtils.isEmpty(response.getResult().uniqueId)) {
                            ToastUtils.showLong("缺少待签名id，请稍后重试");
                            return;
                        }
                        uc.uniqueIdEvent.setValue(response.getResult().uniqueId);
                    }
                });
    }


    /**
     * 我的页面数据
     */
    public void getMineData() {
        // Stores the user in the field before any request, which also lets the click commands that
        // check infoBean act.
        infoBean = UserPrefs.getUser("user", UserInfoBean.class);
        if (null == infoBean) {
            return;
        }

        // The calls below run independently, and their responses can arrive in any order, since
        // each writes different fields.
        getUserInfo(infoBean);

        getPrescriptionNum(infoBean);

        getVersion();

        // Both status checks pass flags that neither start work nor show dialogs, so they only set
        // the mine-page status rows.
        getCaAuthenticationStatus();

        getFadadaAuthenticationStatus(false);

        getFddSwitch();
    }


    /**
     * 获取法大大开关
     */
    public void getFddSwitch() {
        UserInfoBean infoBean = UserPrefs.getUser("user", UserInfoBean.class);
        if (null == infoBean) {
            return;
        }
        showDialog();

        // Here the guid goes to the model as a plain argument, with no body or sign map.
        RxManager.setDefaultObservable(model.getFddSwitch(infoBean.getGuid())).
                subscribe(new CallBackObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissDialog();
                    }

                    @Override
                    public void onFinish(BaseResponse<Boolean> response) {
                        dismissDialog();
                        // Only an isOk response updates fddSwitch; otherwise it keeps false or its
                        // last value.
                        if (response.isOk()) {
                            fddSwitch.set(response.getData());
                        }
                    }
                });
    }


    /**
     * 强推状态
     */

    public void requestStrongPushStatus() {
        UserInfoBean infoBean = UserPrefs.getUser("user", UserInfoBean.class);
        if (null == infoBean) {
            return;
        }

        // Sends the guid under pharmacistGuid. The result is only stored in UserPrefs, and nothing
        // on screen changes.
        RequestParams.Builder builder = RequestParams.builder()
                .add("pharmacistGuid", infoBean.getGuid());

        RequestBody requestBody = builder.jsonNoSignBody();
        Map<String, String> signMap = builder.getSignMap();

        RxManager.setDefaultObservable(model.strongPushStatusRequest(signMap, requestBody)).
                subscribe(new CallBackObserver<StrongPushStatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                    }

                    @Override
                    public void onFinish(BaseResponse<StrongPushStatusBean> response) {

                        if (response == null || response.getResult() == null) {
                            return;
                        }
                        StrongPushStatusBean strongPushStatusBean = response.getResult();
                        UserPrefs.saveUserStrongPushStatus(strongPushStatusBean.strongpushStatus);
                    }
                });
    }


    /**
     * 获取药师出诊状态
     */
    public void getPharmacistStatus() {
        UserInfoBean infoBean = UserPrefs.getUser("user", UserInfoBean.class);
        if (null == infoBean) {
            return;
        }
        showDialog();
        RequestParams.Builder builder = RequestParams.builder()
                .add("guid", infoBean.getGuid());

        RequestBody requestBody = builder.jsonNoSignBody();
        Map<String, String> signMap = builder.getSignMap();

        RxManager.setDefaultObservable(model.getPharmacistStatus(signMap, requestBody)).
                subscribe(new CallBackObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissDialog();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        dismissDialog();
                    }

                    @Override
                    public void onFinish(BaseResponse<Boolean> response) {
                        // Only a non-null true counts as working. False, a null result or a null
                        // response all take the stopped branch.
                        if (null != response && null != response.getResult() && response.getResult()) {
                            //出诊中
                            uc.canRefresh.setValue(true);

                            stopWorkVisibleObservable.set(View.VISIBLE);
                            startWorkVisibleObservable.set(View.GONE);
                            stopWorkBgVisibleObservable.set(View.GONE);

                            rxEmptyVisibleObservable.set(View.VISIBLE);
                            checkVisibleObservable.set(View.VISIBLE);

                            uc.isCanCheckEvent.setValue(false);
                            // The working branch mirrors the success UI of startWork and then asks
                            // for any unfinished prescription.
                            getLastTimeOrderInfo();
                        } else {
                            uc.canRefresh.setValue(false);

                            stopWorkVisibleObservable.set(View.GONE);
                            startWorkVisibleObservable.set(View.VISIBLE);
                            stopWorkBgVisibleObservable.set(View.VISIBLE);

                            rxEmptyVisibleObservable.set(View.GONE);
                            checkVisibleObservable.set(View.GONE);

                            currentNumLayoutVisibleObservable.set(View.GONE);
                            timeoutPromptLayoutVisibleObservable.set(View.GONE);

                            rxDetailVisibleObservable.set(View.GONE);

                            uc.isCanCheckEvent.setValue(false);

                            // When stopped with the lock switch on and no cached auth-sign value,
                            // the value is fetched without the dialog, for the next start to use.
                            // isContractLockSwitchOn stays false until getContractLockSwitchStatus
                            // answers "2" or "3".
                            if (isContractLockSwitchOn && -1 == UserPrefs.getUserAuthSign()) {
                                getAuthSignStatus(false);
                            }
                        }
                    }
                });
    }


    /**
     * 获取待审方的处方单
     */
    public void getRxOrder() {
        showDialog();
        // Clears the drug list before the new prescription arrives.
        observableList.clear();

        UserInfoBean infoBean = UserPrefs.getUser("user", UserInfoBean.class);
        RequestParams.Builder builder = RequestParams.builder()
                .add("guid", infoBean.getGuid());

        RequestBody requestBody = builder.jsonNoSignBody();
        Map<String, String> signMap = builder.getSignMap();

        RxManager.setDefaultObservable(model.getPrescription(signMap, requestBody)).
                subscribe(new CallBackObserver<PrescriptionDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissDialog();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        dismissDialog();
                    }

                    @Override
                    public void onFinish(BaseResponse<PrescriptionDetailBean> response) {
                        // There are three outcomes. With a prescription, polling stops, the
                        // timeout text loads and the detail shows with the image address
                        // converted. A response with a null result goes back to waiting. Anything
                        // else, including a null response or a result without inquiryPrescription,
                        // fires the take-failed dialog.
                        if (null != response && null != response.getResult() && null != response.getResult().inquiryPrescription) {
                            // stopLoop also clears the handle, so a count response still in flight
                            // hides the count row instead of showing it.
                            stopLoop();
                            getTimeOutText();
                            handleRxDetailData(response, true);
                        } else if (null != response && null == response.getResult()) {
                            checkPassChangeUi();
                        } else {
                            uc.showPrescriptionTakeDialog.call();
                        }
                    }
                });
    }


    /**
     * 开始接单
     */
    public void startWork() {

        UserInfoBean infoBean = UserPrefs.getUser("user", UserInfoBean.class);
        if (null == infoBean) {
            return;
        }
        showDialog();
        RequestParams.Builder builder = RequestParams.builder()
                .add("guid", infoBean.getGuid());

        RequestBody requestBody = builder.jsonNoSignBody();
        Map<String, String> signMap = builder.getSignMap();

        RxManager.setDefaultObservable(model.startWork(signMap, requestBody)).
                subscribe(new CallBackObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissDialog();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        dismissDialog();
                    }

                    @Override
                    public void onFinish(BaseResponse<String> response) {

                        // Same UI as the working branch of getPharmacistStatus: refresh on, stop
                        // button shown, start button and stopped background hidden, and empty
                        // placeholder and take button shown.
                        uc.canRefresh.setValue(true);

                        stopWorkVisibleObservable.set(View.VISIBLE);
                        startWorkVisibleObservable.set(View.GONE);
                        stopWorkBgVisibleObservable.set(View.GONE);

                        rxEmptyVisibleObservable.set(View.VISIBLE);
                        checkVisibleObservable.set(View.VISIBLE);

                        // Checking stays off until getWaitCount sees a positive count.
                        // getLastTimeOrderInfo then either restores a pending prescription or
                        // starts polling.
                        uc.isCanCheckEvent.setValue(false);
                        //获取最后一个处方单
                        getLastTimeOrderInfo();


                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("alias", "出诊成功");
                            EventTracker.record("start_work", jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });
    }


    /**
     * 停止接单
     */
    public void stopWork() {
        UserInfoBean infoBean = UserPrefs.getUser("user", UserInfoBean.class);
        if (null == infoBean) {
            return;
        }
        showDialog();
        RequestParams.Builder builder = RequestParams.builder()
                .add("guid", infoBean.getGuid());

        RequestBody requestBody = builder.jsonNoSignBody();
        Map<String, String> signMap = builder.getSignMap();

        RxManager.setDefaultObservable(model.stopWork(signMap, requestBody)).
                subscribe(new CallBackObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissDialog();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Polling stops in onComplete, not onFinish, so a failed stop request
                        // leaves the loop running.
                        stopLoop();
                        dismissDialog();
                    }

                    @Override
                    public void onFinish(BaseResponse<String> response) {

                        LogUtils.d("===stopWork finish");

                        // Resets every working-state view to the stopped layout, matching the
                        // stopped branch of getPharmacistStatus.
                        uc.canRefresh.setValue(false);
                        stopWorkVisibleObservable.set(View.GONE);
                        startWorkVisibleObservable.set(View.VISIBLE);
                        stopWorkBgVisibleObservable.set(View.VISIBLE);

                        rxEmptyVisibleObservable.set(View.GONE);
                        checkVisibleObservable.set(View.GONE);

                        currentNumLayoutVisibleObservable.set(View.GONE);
                        timeoutPromptLayoutVisibleObservable.set(View.GONE);

                        rxDetailVisibleObservable.set(View.GONE);

                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("alias", "停止出诊");
                            EventTracker.record("stop_work", jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /******************************************接口 end*****************************************************/


    /**
     * 开启定时任务
     */
    public void startLoop() {
        stopLoop();//防止重复执行
        // Interval ticks 0, 1, 2 and so on arrive one second apart, starting one second after
        // subscribing. Ticks divisible by 3 poll, so counts are fetched at about 1 s, 4 s, 7 s and
        // onward.
        disposable = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (aLong % 3 == 0) {
                            getWaitCount(false);
                        }
                    }
                }).subscribe();
        // The handle also goes to addSubscribe, so view model cleanup disposes it even without
        // stopLoop.
        addSubscribe(disposable);
    }

    /**
     * 关闭定时任务
     */
    public void stopLoop() {
        // The field is set to null only after a live handle has been disposed, and getWaitCount
        // reads that null as polling stopped.
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }


    /**
     * 恢复待审方状态的UI处理逻辑
     */
    public void checkPassChangeUi() {

        // Returns the screen to waiting: refresh on, an immediate count request with the dialog,
        // then polling every three seconds.
        uc.canRefresh.setValue(true);
        getWaitCount(true);
        startLoop();

        // The detail and timeout rows hide. The count row and take button show and checking is
        // enabled right away, before the first count answers.
        rxDetailVisibleObservable.set(View.GONE);
        timeoutPromptLayoutVisibleObservable.set(View.GONE);
        currentNumLayoutVisibleObservable.set(View.VISIBLE);
        uc.isCanCheckEvent.setValue(true);
        checkVisibleObservable.set(View.VISIBLE);
    }

    public void checkUpdate(final Activity activity) {
        // After the first check, a new request is made only once 5 minutes (300,000 ms) have
        // passed since the stored check time. Example: a check 2 minutes ago returns at once,
        // while one 6 minutes ago leads to a new check.
        if (!firstCheckUpdate) {
            long longTime = UserPrefs.getCheckUpdateTime();
            long nowTime = new Date().getTime();

            if (nowTime - longTime < 5 * 60 * 1000) {
                return;
            }
        }

        // The query carries the app type, an app source of 3, the installed version code and the
        // stored user guid.
        String url = UrlManager.BASE_URL + "appVersionManager/checkVersionForUpdate?appType=ANDROID&appSource=3&versionCode=" + AppUtils.getAppVersionCode(getApplication()) + "&userId=" + UserPrefs.getGuid();

        RxManager.setDefaultObservable(model.checkUpdate(url))
                .subscribe(new CallBackObserver<VersionInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                    }

                    @Override
                    public void onFinish(BaseResponse<VersionInfo> response) {
                        // The check time is stored before the null check, so even an empty answer
                        // restarts the 5-minute wait.
                        UserPrefs.setCheckUpdateTime(new Date().getTime());
                        VersionInfo versionInfo = response.getResult();
                        if (null == versionInfo) {
                            return;
                        }

                        // A dialog appears only for a higher server version code, and after the
                        // first check only if the update is forced. Example: installed 10 and
                        // server 12, not forced, give a dialog on the first check and none later.
                        if (versionInfo.getVersionCode() > AppUtils.getAppVersionCode(BaseApplication.getInstance())) {
                            if (firstCheckUpdate || versionInfo.isForceUpdate()) {
                                new VersionUpdateDialogHelper(activity).showVersionUpdateDialog(versionInfo, false);
                            }
                        }
                        // Reached only with a non-null version, so an empty first answer leaves
                        // firstCheckUpdate true.
                        firstCheckUpdate = false;
                    }

                });
    }


    /**
     * As an inner class, its events belong to one MainViewModel. Events without a type argument
     * are fired with call(), and typed ones with setValue or postValue from the outer class.
     */
    public class UIChangeObservable {
        /**
         * 首页/我的切换
         */
        public SingleLiveEvent<Boolean> pSwitchEvent = new SingleLiveEvent<>();
        /**
         * 打开个人页面
         */
        public SingleLiveEvent toOwnerEvent = new SingleLiveEvent<>();
        /**
         * 停止接单
         */
        public SingleLiveEvent stopWorkEvent = new SingleLiveEvent<>();

        /**
         * 开始接单
         */
        public SingleLiveEvent startWorkEvent = new SingleLiveEvent<>();
        /**
         * 获取待审方的处方单
         */
        public SingleLiveEvent getRxOrderEvent = new SingleLiveEvent<>();

        /**
         * 驳回
         */
        public SingleLiveEvent rejectedEvent = new SingleLiveEvent<>();

        /**
         * 通过
         */
        public SingleLiveEvent passEvent = new SingleLiveEvent<>();
        /**
         * 医生签名
         */
        public SingleLiveEvent<String> doctorSignEvent = new SingleLiveEvent<>();
        /**
         * 药师签名
         */
        public SingleLiveEvent<String> pharmacistSignEvent = new SingleLiveEvent<>();

        /**
         * 更新待审核提示
         */
        public SingleLiveEvent<Boolean> isCanCheckEvent = new SingleLiveEvent<>();

        /**
         * 是否允许刷新
         */
        public SingleLiveEvent<Boolean> canRefresh = new SingleLiveEvent<>();

        /**
         * 更新处方图片
         */
        public SingleLiveEvent<String> rxImageEvent = new SingleLiveEvent<>();

        /**
         * 更新处方图片提示文字
         */
        public SingleLiveEvent<String> rxTextRemindEvent = new SingleLiveEvent<>();
        /**
         * 拨打电话
         */
        public SingleLiveEvent callEvent = new SingleLiveEvent<>();

        /**
         * 唯一id返回
         */
        public SingleLiveEvent<String> uniqueIdEvent = new SingleLiveEvent<>();

        /**
         * 免密签名开启成功
         */
        public SingleLiveEvent openFreeSuccess = new SingleLiveEvent<>();

        /**
         * 弹出免密签名弹框
         */
        public SingleLiveEvent showFreeDialog = new SingleLiveEvent<>();

        /**
         * 显示审方超时
         */
        public SingleLiveEvent showTimeoutDialog = new SingleLiveEvent<>();
        /**
         * 显示取单失败
         */
        public SingleLiveEvent showPrescriptionTakeDialog = new SingleLiveEvent<>();
        /**
         * 显示暂停服务
         */
        public SingleLiveEvent showPauseServiceDialog = new SingleLiveEvent<>();
        /**
         * CA认证未完成
         */
        public SingleLiveEvent<CaAuthenticationStatusBean> showCaDialog = new SingleLiveEvent<>();

        /**
         * 发送verifyCode成功
         */
        public SingleLiveEvent sendCertifySmsCodeSuccess = new SingleLiveEvent<>();
        /**
         * 发送verifyCode失败信号返回
         */
        public SingleLiveEvent sendCertifySmsCodeFail = new SingleLiveEvent<>();
        /**
         * 打开驳回理由
         */
        public SingleLiveEvent<List<ItemBottomBean>> showRejectReasonDialog = new SingleLiveEvent<>();
    }
}
