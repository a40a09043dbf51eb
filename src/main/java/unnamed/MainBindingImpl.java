/*
 * Binds the main screen's layout to a MainViewModel and a MainAdapter. Setters and observable
 * callbacks set bits in one long dirty mask under the object's lock. Each executeBindings pass
 * takes and clears that mask, rereads only the groups whose bits are set, and moves its listener
 * slots to the current view model's observables. It then writes texts, visibilities, click
 * commands and the RecyclerView adapter. The slot numbers 0 to 28 link updateRegistration calls to
 * onFieldChange cases, and the view slots link sViewsWithIds to the constructor casts, so each set
 * must change in step.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.normeno.app.saas.pharmacist.BR;
import com.normeno.app.saas.pharmacist.R;
import com.normeno.app.saas.pharmacist.model.main.PrescriptionMedicineItemViewModel;
import com.normeno.app.saas.pharmacist.ui.viewmodel.main.MainViewModel;
import com.normeno.app.saas.pharmacist.widget.RoundAngleImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * Most view fields, mAdapter and mViewModel are inherited from MainBinding. This subclass adds
 * eleven views and implements variable setting, change tracking and the binding pass.
 */
public class MainBindingImpl extends MainBinding {

  /**
   * No included layouts are mapped for this binding.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * mapBindings places a view whose id is listed here at the mapped slot. The constructor then
   * reads each slot with a cast to the view type it expects.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These views have ids but no binding expressions. They take array slots 41 to 63, and each
    // index must be unique and below the 64 passed to mapBindings.
    sViewsWithIds.put(R.id.rxInfoLayout, 41);
    // A repeated index here would make two ids compete for one slot, and the constructor could
    // read only one of them.
    sViewsWithIds.put(R.id.ll_pre_clild_tag, 42);
    sViewsWithIds.put(R.id.tv_add_service_num, 43);
    sViewsWithIds.put(R.id.btn_deny, 44);
    sViewsWithIds.put(R.id.btn_pass, 45);
    sViewsWithIds.put(R.id.scrollView, 46);
    sViewsWithIds.put(R.id.iv_owner, 47);
    sViewsWithIds.put(R.id.iv_selectDown, 48);
    sViewsWithIds.put(R.id.start_review, 49);
    // toolbarLayout is read back as a Toolbar, and rxInfoLayout at 41 as a SmartRefreshLayout. If
    // either view's type changes in the layout, that cast fails during construction.
    sViewsWithIds.put(R.id.toolbarLayout, 50);
    sViewsWithIds.put(R.id.stop_review, 51);
    sViewsWithIds.put(R.id.pre_patient, 52);
    sViewsWithIds.put(R.id.iv_patient_icon, 53);
    sViewsWithIds.put(R.id.iv_image_one, 54);
    sViewsWithIds.put(R.id.iv_image_two, 55);
    sViewsWithIds.put(R.id.iv_image_three, 56);
    sViewsWithIds.put(R.id.tv_detailes, 57);
    sViewsWithIds.put(R.id.ms_hearing, 58);
    sViewsWithIds.put(R.id.ll_feeText, 59);
    sViewsWithIds.put(R.id.iv_show_diagnose_tag, 60);
    sViewsWithIds.put(R.id.tv_pre_tag_name, 61);
    sViewsWithIds.put(R.id.view_two, 62);
    sViewsWithIds.put(R.id.tv_service_num_hint, 63);
  }

  // views
  public final TextView rxDateText;
  /**
   * Text from rxPatientName, observable slot 7, bit 0x80.
   */
  public final TextView rxPatientNameText;
  public final TextView rxPDeptNameText;
  /**
   * Text from rxDiagnosisName, slot 0, bit 0x1.
   */
  public final TextView rxDiagnosisNameText;
  /**
   * Gets a fresh LinearLayoutManager only on a full rebind. It gets its adapter, item binding and
   * list whenever mask 0xe4000000 fires.
   */
  public final RecyclerView recyclerView;
  /**
   * Visibility comes from currentNumLayoutVisibleObservable, slot 4.
   */
  public final LinearLayout currentNumLayout;
  /**
   * Driven by two independent groups: its visibility comes from slot 1, and its stop-work click
   * command comes from the view-model group.
   */
  public final TextView stopWorkText;
  /**
   * Its text follows slot 14 and its visibility follows slot 21. Each is written only when its own
   * bit or a global bit is set, so one can change while the other keeps its last value.
   */
  public final TextView timeoutPromptText;
  /**
   * Visibility comes from slot 9.
   */
  public final RelativeLayout rxDetailLayout;
  /**
   * Visibility comes from slot 25, independent of rxDetailLayout. Both layouts can therefore be
   * visible at once if the view model sets both that way.
   */
  public final RelativeLayout rxJsonDetailLayout;
  /**
   * Text comes from rxNo, slot 13, bit 0x2000.
   */
  public final TextView rxNoText;

  // Each bit marks one observable or variable whose views need rebinding.
  public long mDirtyFlags = -1L;

  /**
   * The binding array is 64 slots long, which must stay above the highest index in use (63, in
   * sViewsWithIds).
   */
  public MainBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the root once and returns the 64-slot array that the private constructor
    // reads. Every slot the constructor dereferences must exist in the layout; otherwise its
    // setTag(null) call throws a NullPointerException.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 64, sIncludes, sViewsWithIds));
  }

  private MainBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 29 is the number of observable ids, 0 to 28, handled in onFieldChange. Each cast must match
    // the view type at that array slot, and the order must match MainBinding's constructor
    // parameters. A mismatch throws ClassCastException during construction.
    super(bindingComponent, root, 29
        , (Button) bindings[1]
        , (ConstraintLayout) bindings[30]
        , (ImageView) bindings[55]
        , (ImageView) bindings[56]
        , (ImageView) bindings[17]
        , (ImageView) bindings[57]
        , (ImageView) bindings[58]
        , (ImageView) bindings[21]
        , (ImageView) bindings[62]
        , (ImageView) bindings[6]
        , (ImageView) bindings[20]
        , (ImageView) bindings[5]
        , (ImageView) bindings[54]
        , (ImageView) bindings[63]
        , (ImageView) bindings[44]
        , (ImageView) bindings[45]
        , (ImageView) bindings[47]
        , (ImageView) bindings[60]
        , (LinearLayout) bindings[49]
        , (RoundAngleImageView) bindings[24]
        , (ConstraintLayout) bindings[15]
        , (RelativeLayout) bindings[42]
        , (ScrollView) bindings[46]
        , (SmartRefreshLayout) bindings[41]
        , (Toolbar) bindings[50]
        , (TextView) bindings[53]
        , (TextView) bindings[31]
        , (TextView) bindings[32]
        , (TextView) bindings[34]
        , (TextView) bindings[35]
        , (TextView) bindings[26]
        , (TextView) bindings[38]
        , (TextView) bindings[28]
        , (TextView) bindings[52]
        , (TextView) bindings[27]
        , (TextView) bindings[25]
        , (TextView) bindings[19]
        , (TextView) bindings[29]
        , (TextView) bindings[18]
        , (TextView) bindings[16]
        , (TextView) bindings[40]
        , (TextView) bindings[39]
        , (TextView) bindings[3]
        , (TextView) bindings[43]
        , (TextView) bindings[51]
        , (TextView) bindings[48]
        , (TextView) bindings[61]
        , (TextView) bindings[37]
        , (View) bindings[33]
        , (View) bindings[22]
        , (View) bindings[36]
        , (View) bindings[59]
        , (DrawerLayout) bindings[0]
    );
    // Clears the tag that mapBindings used to find each view, leaving the tag free for other use.
    // Each view assigned below is cleared the same way.
    this.startWorkButton.setTag(null);
    this.caAuthenticationLayout.setTag(null);
    this.channelTagImage.setTag(null);
    this.ownerImage.setTag(null);
    this.bannerImage.setTag(null);
    this.checkImage.setTag(null);
    this.stopWorkBgImage.setTag(null);
    // These eleven views exist only in this subclass. They are taken from the same array after the
    // superclass constructor has taken its share, and no index is shared between the two sets.
    this.rxDateText = (TextView) bindings[10];
    this.rxDateText.setTag(null);
    this.rxPatientNameText = (TextView) bindings[11];
    this.rxPatientNameText.setTag(null);
    this.rxPDeptNameText = (TextView) bindings[12];
    this.rxPDeptNameText.setTag(null);
    this.rxDiagnosisNameText = (TextView) bindings[13];
    this.rxDiagnosisNameText.setTag(null);
    this.recyclerView = (RecyclerView) bindings[14];
    this.recyclerView.setTag(null);
    this.currentNumLayout = (LinearLayout) bindings[2];
    this.currentNumLayout.setTag(null);
    this.stopWorkText = (TextView) bindings[23];
    this.stopWorkText.setTag(null);
    this.timeoutPromptText = (TextView) bindings[4];
    this.timeoutPromptText.setTag(null);
    this.rxDetailLayout = (RelativeLayout) bindings[7];
    this.rxDetailLayout.setTag(null);
    this.rxJsonDetailLayout = (RelativeLayout) bindings[8];
    this.rxJsonDetailLayout.setTag(null);
    this.rxNoText = (TextView) bindings[9];
    this.rxNoText.setTag(null);
    // The fields cleared from here on were assigned by the superclass constructor from the same
    // array.
    this.headIconImage.setTag(null);
    this.rxImageDetailLayout.setTag(null);
    this.caAuthenticationText.setTag(null);
    this.caAuthenticationStatusText.setTag(null);
    this.fadadaAuthenticationText.setTag(null);
    this.fadadaAuthenticationStatusText.setTag(null);
    this.hospitalText.setTag(null);
    this.hotlineText.setTag(null);
    this.totalAuditCountText.setTag(null);
    this.monthAuditCountText.setTag(null);
    this.nameText.setTag(null);
    this.passText.setTag(null);
    this.prescriptionText.setTag(null);
    this.rejectText.setTag(null);
    this.rxImageDetailReloadText.setTag(null);
    this.serviceText.setTag(null);
    this.settingText.setTag(null);
    this.rxWaitNumText.setTag(null);
    this.versionText.setTag(null);
    this.dividerView.setTag(null);
    this.lineView.setTag(null);
    this.spacerView.setTag(null);
    this.drawerLayout.setTag(null);
    // setRootTag links the root view to this binding, so the binding can later be found from the
    // view.
    setRootTag(root);
    // Starting with a full rebind means the first executeBindings pass binds every view.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // This uses the same lock as every writer of mDirtyFlags. Any set bit counts as pending,
    // including the full-rebind bit set in the constructor.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Reached only after a pass has consumed every bit and no setter or observable has set one
    // since.
    return false;
  }

  @Override
  public void invalidateAll() {
    // The lock is the binding object itself, which the handlers, the setters and executeBindings
    // also lock.
    synchronized (this) {
      // Bit 31 (0x80000000) is the full-rebind bit. Every mask in executeBindings includes it, so
      // this one bit makes the next pass reread and rebind every observable, click command and the list. It
      // also replaces the -1 that mDirtyFlags starts with.
      mDirtyFlags = 0x80000000L;
    }
    // requestRebind only asks for a pass. The bit stays set until executeBindings takes it, so
    // hasPendingBindings returns true in between.
    requestRebind();
  }

  /**
   * Receives the slot id given to updateRegistration and the property id the observable reported.
   * Returning true lets the base class schedule a pass. Slot n sets bit 1 shifted left by n, so
   * slot 14 sets 0x4000 and slot 26 sets 0x4000000.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each cast must match the type registered at that slot in executeBindings. A different
    // observable type at a slot fails here with ClassCastException.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelRxDiagnosisName((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeViewModelStopWorkVisibleObservable((ObservableInt) object, fieldId);
      case 2 :
        return onChangeViewModelMonthAuditCount((ObservableField<String>) object, fieldId);
      case 3 :
        return onChangeViewModelFadadaAuthenticationStatusVisibleObservable((ObservableInt) object, fieldId);
      case 4 :
        return onChangeViewModelCurrentNumLayoutVisibleObservable((ObservableInt) object, fieldId);
      case 5 :
        return onChangeViewModelHospitalField((ObservableField<String>) object, fieldId);
      case 6 :
        return onChangeViewModelStartWorkVisibleObservable((ObservableInt) object, fieldId);
      case 7 :
        return onChangeViewModelRxPatientName((ObservableField<String>) object, fieldId);
      case 8 :
        return onChangeViewModelVersionField((ObservableField<String>) object, fieldId);
      case 9 :
        return onChangeViewModelRxDetailVisibleObservable((ObservableInt) object, fieldId);
      case 10 :
        return onChangeViewModelRxWaitNum((ObservableField<String>) object, fieldId);
      case 11 :
        return onChangeViewModelRxEmptyVisibleObservable((ObservableInt) object, fieldId);
      case 12 :
        return onChangeViewModelStopWorkBgVisibleObservable((ObservableInt) object, fieldId);
      case 13 :
        return onChangeViewModelRxNo((ObservableField<String>) object, fieldId);
      case 14 :
        return onChangeViewModelTimeoutPrompt((ObservableField<String>) object, fieldId);
      case 15 :
        return onChangeViewModelCheckVisibleObservable((ObservableInt) object, fieldId);
      case 16 :
        return onChangeViewModelNameField((ObservableField<String>) object, fieldId);
      case 17 :
        return onChangeViewModelCaAuthenticationStatusVisibleObservable((ObservableInt) object, fieldId);
      case 18 :
        return onChangeViewModelRxImageDetailReloadVisibleObservable((ObservableInt) object, fieldId);
      case 19 :
        return onChangeViewModelTotalAuditCount((ObservableField<String>) object, fieldId);
      case 20 :
        return onChangeViewModelRxDate((ObservableField<String>) object, fieldId);
      case 21 :
        return onChangeViewModelTimeoutPromptLayoutVisibleObservable((ObservableInt) object, fieldId);
      case 22 :
        return onChangeViewModelRxImageDetailLayoutVisibleObservable((ObservableInt) object, fieldId);
      case 23 :
        return onChangeViewModelRxImageChannelTagVisibleObservable((ObservableInt) object, fieldId);
      case 24 :
        return onChangeViewModelRxPDeptName((ObservableField<String>) object, fieldId);
      case 25 :
        return onChangeViewModelRxJsonDetailVisibleObservable((ObservableInt) object, fieldId);
      case 26 :
        return onChangeViewModelObservableList((ObservableList<PrescriptionMedicineItemViewModel>) object, fieldId);
      case 27 :
        return onChangeViewModelHeadIcon((ObservableField<String>) object, fieldId);
      case 28 :
        // Slot 28 is the only ObservableBoolean, and its handler feeds the fddSwitch group.
        return onChangeViewModelFddSwitch((ObservableBoolean) object, fieldId);
    }
    // An unknown slot is ignored, so no bit is set and no pass is scheduled.
    return false;
  }
  private boolean onChangeViewModelRxDiagnosisName(
      ObservableField<String> ViewModelRxDiagnosisName, int fieldId) {
    // Only fieldId 0 marks the bit. Any other property id returns false and schedules no pass. The
    // same rule holds for every handler below.
    if (fieldId == 0) {
      synchronized (this) {
          // 0x1 is bit 0, the bit that both the diagnosis-name read mask and write mask test.
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelStopWorkVisibleObservable(
      ObservableInt ViewModelStopWorkVisibleObservable, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelMonthAuditCount(
      ObservableField<String> ViewModelMonthAuditCount, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelFadadaAuthenticationStatusVisibleObservable(
      ObservableInt ViewModelFadadaAuthenticationStatusVisibleObservable, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          // Bit 3 feeds a write block that sets the visibility of two views at once.
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCurrentNumLayoutVisibleObservable(
      ObservableInt ViewModelCurrentNumLayoutVisibleObservable, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelHospitalField(
      ObservableField<String> ViewModelHospitalField, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelStartWorkVisibleObservable(
      ObservableInt ViewModelStartWorkVisibleObservable, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          // Bit 6 affects only startWorkButton's visibility; its click command is not tied to this
          // bit.
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelRxPatientName(
      ObservableField<String> ViewModelRxPatientName, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelVersionField(
      ObservableField<String> ViewModelVersionField, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelRxDetailVisibleObservable(
      ObservableInt ViewModelRxDetailVisibleObservable, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelRxWaitNum(
      ObservableField<String> ViewModelRxWaitNum, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelRxEmptyVisibleObservable(
      ObservableInt ViewModelRxEmptyVisibleObservable, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x800L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelStopWorkBgVisibleObservable(
      ObservableInt ViewModelStopWorkBgVisibleObservable, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x1000L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelRxNo(
      ObservableField<String> ViewModelRxNo, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x2000L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTimeoutPrompt(
      ObservableField<String> ViewModelTimeoutPrompt, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          // Bit 14 rewrites the timeout prompt's text but leaves its visibility, which is bit 21.
          mDirtyFlags |= 0x4000L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCheckVisibleObservable(
      ObservableInt ViewModelCheckVisibleObservable, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x8000L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelNameField(
      ObservableField<String> ViewModelNameField, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x10000L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCaAuthenticationStatusVisibleObservable(
      ObservableInt ViewModelCaAuthenticationStatusVisibleObservable, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          // Bit 17 sets the visibility of three views in one write block.
          mDirtyFlags |= 0x20000L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelRxImageDetailReloadVisibleObservable(
      ObservableInt ViewModelRxImageDetailReloadVisibleObservable, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x40000L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTotalAuditCount(
      ObservableField<String> ViewModelTotalAuditCount, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x80000L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelRxDate(
      ObservableField<String> ViewModelRxDate, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x100000L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTimeoutPromptLayoutVisibleObservable(
      ObservableInt ViewModelTimeoutPromptLayoutVisibleObservable, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          // Bit 21 sets only the visibility of timeoutPromptText.
          mDirtyFlags |= 0x200000L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelRxImageDetailLayoutVisibleObservable(
      ObservableInt ViewModelRxImageDetailLayoutVisibleObservable, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x400000L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelRxImageChannelTagVisibleObservable(
      ObservableInt ViewModelRxImageChannelTagVisibleObservable, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x800000L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelRxPDeptName(
      ObservableField<String> ViewModelRxPDeptName, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x1000000L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelRxJsonDetailVisibleObservable(
      ObservableInt ViewModelRxJsonDetailVisibleObservable, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x2000000L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelObservableList(
      ObservableList<PrescriptionMedicineItemViewModel> ViewModelObservableList, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          // Bit 26 is one of the four bits in the list mask 0xe4000000. A change reported for the
          // list therefore rereads the list and reattaches the adapter.
          mDirtyFlags |= 0x4000000L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelHeadIcon(
      ObservableField<String> ViewModelHeadIcon, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          // Bit 27 rewrites headIconImage through mask 0xc8000000.
          mDirtyFlags |= 0x8000000L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelFddSwitch(
      ObservableBoolean ViewModelFddSwitch, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          // Bit 28 is in the fddSwitch mask 0xd0000000. One toggle rewrites both
          // caAuthenticationLayout's visibility and the fadadaAuthenticationText label.
          mDirtyFlags |= 0x10000000L;
      }
      return true;
    }
    return false;
  }

  /**
   * Works in two phases. First, each dirty group rereads its value and moves its listener slot to
   * the current view model's observable. Then the dirty views are written. A pass that finds a
   * zero mask writes nothing.
   */
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // The flags are copied and cleared in one locked step. A change that arrives after the lock
      // is released sets fresh bits and is bound on the next pass, rather than being wiped by this
      // one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The adapter and view model are read once into locals, so the whole pass works from one pair.
    // A setter that runs during the pass sets its bit after the clear, and that bit brings a later
    // pass.
    MainAdapter adapter = mAdapter;
    MainViewModel viewModel = mViewModel;
    // the list binding depends on both the adapter and the view model
    long listDirtyFlags = dirtyFlags & 0xe4000000L;
    // These defaults only reach a view when the view model or the field is null. Each read above
    // and its write below test the same mask, so a skipped read also skips its write.
    String viewModelRxDiagnosisNameGet = null;
    int viewModelStopWorkVisibleObservableGet = 0;
    String viewModelMonthAuditCountGet = null;
    int viewModelFadadaAuthenticationStatusVisibleObservableGet = 0;
    int viewModelCurrentNumLayoutVisibleObservableGet = 0;
    String viewModelHospitalFieldGet = null;
    int viewModelStartWorkVisibleObservableGet = 0;
    // Command locals stay null unless the view-model group reads them.
    BindingCommand viewModelFadadaAuthenticationOnClickCommand = null;
    BindingCommand viewModelOwnerOnClick = null;
    BindingCommand viewModelCheckOnClick = null;
    BindingCommand viewModelStopWorkOnClick = null;
    BindingCommand viewModelStartWorkOnClick = null;
    BindingCommand viewModelPrescriptionOnClickCommand = null;
    BindingCommand viewModelCaAuthenticationOnClickCommand = null;
    BindingCommand viewModelSettingOnClickCommand = null;
    BindingCommand viewModelHotlineOnClickCommand = null;
    BindingCommand viewModelRxImageDetailReloadOnClick = null;
    BindingCommand viewModelRejectedOnClick = null;
    BindingCommand viewModelServiceOnClickCommand = null;
    BindingCommand viewModelPassOnClick = null;
    String viewModelRxPatientNameGet = null;
    String viewModelVersionFieldGet = null;
    int viewModelRxDetailVisibleObservableGet = 0;
    String viewModelRxWaitNumGet = null;
    int viewModelRxEmptyVisibleObservableGet = 0;
    int viewModelStopWorkBgVisibleObservableGet = 0;
    // The item binding and list stay null unless the list mask fires while a view model is
    // present.
    ItemBinding viewModelItemBinding = null;
    ObservableList viewModelObservableList = null;
    String viewModelRxNoGet = null;
    String viewModelTimeoutPromptGet = null;
    int viewModelCheckVisibleObservableGet = 0;
    String viewModelNameFieldGet = null;
    int viewModelCaAuthenticationStatusVisibleObservableGet = 0;
    int viewModelRxImageDetailReloadVisibleObservableGet = 0;
    String viewModelTotalAuditCountGet = null;
    String viewModelRxDateGet = null;
    int viewModelTimeoutPromptLayoutVisibleObservableGet = 0;
    int viewModelRxImageDetailLayoutVisibleObservableGet = 0;
    int viewModelRxImageChannelTagVisibleObservableGet = 0;
    String viewModelRxPDeptNameGet = null;
    int viewModelRxJsonDetailVisibleObservableGet = 0;
    String viewModelHeadIconGet = null;
    // These two are computed only in the fddSwitch group and written only under its mask.
    int viewModelFddSwitchViewGONEViewVISIBLE = 0;
    String viewModelFddSwitchAuthText = null;

    // 0xffffffff covers bits 0 to 31, every bit the setters and handlers set. The read phase is
    // skipped only when the mask is zero.
    if ((dirtyFlags & 0xffffffffL) != 0) {
      // Mask layout: bit n is localFieldId n (0 to 28), bit 29 is the adapter, bit 30 is the view
      // model and bit 31 is invalidateAll. For example, 0xc0000001 is bits 31, 30 and 0, so the
      // diagnosis name is reread on a full rebind, on a new view model, or when that field
      // changes.
      if ((dirtyFlags & 0xc0000001L) != 0) {
        ObservableField<String> viewModelRxDiagnosisName = null;
        // With a null view model, every text below binds as null and every visibility as 0, which
        // is View.VISIBLE.
        if (viewModel != null) {
          viewModelRxDiagnosisName = viewModel.rxDiagnosisName;
        }
        // Id 0 must match case 0 in onFieldChange, which casts the object to
        // ObservableField<String>. The same pairing holds for every id registered below.
        updateRegistration(0, viewModelRxDiagnosisName);
        // If the view model holds a null field, updateRegistration above has still released the
        // slot from any old observable, and the text binds as null.
        if (viewModelRxDiagnosisName != null) {
          viewModelRxDiagnosisNameGet = viewModelRxDiagnosisName.get();
        }
      }
      // Example: stopWorkVisibleObservable.set(View.GONE) on the current model reaches
      // onFieldChange(1, ..., 0), which sets 0x2 and schedules a pass. That pass finds 0x2 &
      // 0xc0000002 nonzero, rereads the int here and writes View.GONE to stopWorkText.
      if ((dirtyFlags & 0xc0000002L) != 0) {
        ObservableInt viewModelStopWorkVisibleObservable = null;
        if (viewModel != null) {
          viewModelStopWorkVisibleObservable = viewModel.stopWorkVisibleObservable;
        }
        updateRegistration(1, viewModelStopWorkVisibleObservable);
        if (viewModelStopWorkVisibleObservable != null) {
          viewModelStopWorkVisibleObservableGet = viewModelStopWorkVisibleObservable.get();
        }
      }
      if ((dirtyFlags & 0xc0000004L) != 0) {
        ObservableField<String> viewModelMonthAuditCount = null;
        if (viewModel != null) {
          viewModelMonthAuditCount = viewModel.monthAuditCount;
        }
        updateRegistration(2, viewModelMonthAuditCount);
        if (viewModelMonthAuditCount != null) {
          viewModelMonthAuditCountGet = viewModelMonthAuditCount.get();
        }
      }
      // Slot 3's value is written to two views further down, so both change together.
      if ((dirtyFlags & 0xc0000008L) != 0) {
        ObservableInt viewModelFadadaAuthenticationStatusVisibleObservable = null;
        if (viewModel != null) {
          viewModelFadadaAuthenticationStatusVisibleObservable = viewModel.fadadaAuthenticationStatusVisibleObservable;
        }
        updateRegistration(3, viewModelFadadaAuthenticationStatusVisibleObservable);
        if (viewModelFadadaAuthenticationStatusVisibleObservable != null) {
          viewModelFadadaAuthenticationStatusVisibleObservableGet = viewModelFadadaAuthenticationStatusVisibleObservable.get();
        }
      }
      if ((dirtyFlags & 0xc0000010L) != 0) {
        ObservableInt viewModelCurrentNumLayoutVisibleObservable = null;
        if (viewModel != null) {
          viewModelCurrentNumLayoutVisibleObservable = viewModel.currentNumLayoutVisibleObservable;
        }
        updateRegistration(4, viewModelCurrentNumLayoutVisibleObservable);
        if (viewModelCurrentNumLayoutVisibleObservable != null) {
          viewModelCurrentNumLayoutVisibleObservableGet = viewModelCurrentNumLayoutVisibleObservable.get();
        }
      }
      if ((dirtyFlags & 0xc0000020L) != 0) {
        ObservableField<String> viewModelHospitalField = null;
        if (viewModel != null) {
          viewModelHospitalField = viewModel.hospitalField;
        }
        updateRegistration(5, viewModelHospitalField);
        if (viewModelHospitalField != null) {
          viewModelHospitalFieldGet = viewModelHospitalField.get();
        }
      }
      // Only visibility comes from here; startWorkButton's command is read in the view-model-only
      // group.
      if ((dirtyFlags & 0xc0000040L) != 0) {
        ObservableInt viewModelStartWorkVisibleObservable = null;
        if (viewModel != null) {
          viewModelStartWorkVisibleObservable = viewModel.startWorkVisibleObservable;
        }
        updateRegistration(6, viewModelStartWorkVisibleObservable);
        if (viewModelStartWorkVisibleObservable != null) {
          viewModelStartWorkVisibleObservableGet = viewModelStartWorkVisibleObservable.get();
        }
      }
      // Click commands are plain fields, not observables. They are read only on a full rebind or a
      // new view model, so reassigning one on the same view model does not reach the views.
      if ((dirtyFlags & 0xc0000000L) != 0 && viewModel != null) {
        // The commands are copied only on a full rebind or a new view model. With a null view
        // model this block is skipped, and the write block still passes every command to its view
        // as null.
        viewModelFadadaAuthenticationOnClickCommand = viewModel.fadadaAuthenticationOnClickCommand;
        viewModelOwnerOnClick = viewModel.ownerOnClick;
        viewModelCheckOnClick = viewModel.checkOnClick;
        viewModelStopWorkOnClick = viewModel.stopWorkOnClick;
        viewModelStartWorkOnClick = viewModel.startWorkOnClick;
        viewModelPrescriptionOnClickCommand = viewModel.prescriptionOnClickCommand;
        viewModelCaAuthenticationOnClickCommand = viewModel.caAuthenticationOnClickCommand;
        viewModelSettingOnClickCommand = viewModel.settingOnClickCommand;
        viewModelHotlineOnClickCommand = viewModel.hotlineOnClickCommand;
        viewModelRxImageDetailReloadOnClick = viewModel.rxImageDetailReloadOnClick;
        viewModelRejectedOnClick = viewModel.rejectedOnClick;
        viewModelServiceOnClickCommand = viewModel.serviceOnClickCommand;
        viewModelPassOnClick = viewModel.passOnClick;
      }
      if ((dirtyFlags & 0xc0000080L) != 0) {
        ObservableField<String> viewModelRxPatientName = null;
        if (viewModel != null) {
          viewModelRxPatientName = viewModel.rxPatientName;
        }
        updateRegistration(7, viewModelRxPatientName);
        if (viewModelRxPatientName != null) {
          viewModelRxPatientNameGet = viewModelRxPatientName.get();
        }
      }
      // Version text, slot 8, bit 0x100.
      if ((dirtyFlags & 0xc0000100L) != 0) {
        ObservableField<String> viewModelVersionField = null;
        if (viewModel != null) {
          viewModelVersionField = viewModel.versionField;
        }
        updateRegistration(8, viewModelVersionField);
        if (viewModelVersionField != null) {
          viewModelVersionFieldGet = viewModelVersionField.get();
        }
      }
      if ((dirtyFlags & 0xc0000200L) != 0) {
        ObservableInt viewModelRxDetailVisibleObservable = null;
        if (viewModel != null) {
          viewModelRxDetailVisibleObservable = viewModel.rxDetailVisibleObservable;
        }
        updateRegistration(9, viewModelRxDetailVisibleObservable);
        if (viewModelRxDetailVisibleObservable != null) {
          viewModelRxDetailVisibleObservableGet = viewModelRxDetailVisibleObservable.get();
        }
      }
      if ((dirtyFlags & 0xc0000400L) != 0) {
        ObservableField<String> viewModelRxWaitNum = null;
        if (viewModel != null) {
          viewModelRxWaitNum = viewModel.rxWaitNum;
        }
        updateRegistration(10, viewModelRxWaitNum);
        if (viewModelRxWaitNum != null) {
          viewModelRxWaitNumGet = viewModelRxWaitNum.get();
        }
      }
      // Slot 11's value is later applied to bannerImage's visibility.
      if ((dirtyFlags & 0xc0000800L) != 0) {
        ObservableInt viewModelRxEmptyVisibleObservable = null;
        if (viewModel != null) {
          viewModelRxEmptyVisibleObservable = viewModel.rxEmptyVisibleObservable;
        }
        updateRegistration(11, viewModelRxEmptyVisibleObservable);
        if (viewModelRxEmptyVisibleObservable != null) {
          viewModelRxEmptyVisibleObservableGet = viewModelRxEmptyVisibleObservable.get();
        }
      }
      if ((dirtyFlags & 0xc0001000L) != 0) {
        ObservableInt viewModelStopWorkBgVisibleObservable = null;
        if (viewModel != null) {
          viewModelStopWorkBgVisibleObservable = viewModel.stopWorkBgVisibleObservable;
        }
        updateRegistration(12, viewModelStopWorkBgVisibleObservable);
        if (viewModelStopWorkBgVisibleObservable != null) {
          viewModelStopWorkBgVisibleObservableGet = viewModelStopWorkBgVisibleObservable.get();
        }
      }
      // Mask 0xe4000000 is bits 31, 30, 29 and 26. The list is rebound on a full rebind, a new
      // view model, a new adapter, or a change reported by the list itself.
      if (listDirtyFlags != 0) {
        // Both values come from the same view model, so the list and its item binding stay paired.
        // With no view model, both are passed to the adapter call as null.
        if (viewModel != null) {
          viewModelItemBinding = viewModel.itemBinding;
          viewModelObservableList = viewModel.observableList;
        }
        // Id 26 must match case 26 in onFieldChange, which casts the object to ObservableList.
        updateRegistration(26, viewModelObservableList);
      }
      if ((dirtyFlags & 0xc0002000L) != 0) {
        ObservableField<String> viewModelRxNo = null;
        if (viewModel != null) {
          viewModelRxNo = viewModel.rxNo;
        }
        updateRegistration(13, viewModelRxNo);
        if (viewModelRxNo != null) {
          viewModelRxNoGet = viewModelRxNo.get();
        }
      }
      // Only the prompt's text comes from here; its visibility has its own group at slot 21.
      if ((dirtyFlags & 0xc0004000L) != 0) {
        ObservableField<String> viewModelTimeoutPrompt = null;
        if (viewModel != null) {
          viewModelTimeoutPrompt = viewModel.timeoutPrompt;
        }
        updateRegistration(14, viewModelTimeoutPrompt);
        if (viewModelTimeoutPrompt != null) {
          viewModelTimeoutPromptGet = viewModelTimeoutPrompt.get();
        }
      }
      if ((dirtyFlags & 0xc0008000L) != 0) {
        ObservableInt viewModelCheckVisibleObservable = null;
        if (viewModel != null) {
          viewModelCheckVisibleObservable = viewModel.checkVisibleObservable;
        }
        updateRegistration(15, viewModelCheckVisibleObservable);
        if (viewModelCheckVisibleObservable != null) {
          viewModelCheckVisibleObservableGet = viewModelCheckVisibleObservable.get();
        }
      }
      if ((dirtyFlags & 0xc0010000L) != 0) {
        ObservableField<String> viewModelNameField = null;
        if (viewModel != null) {
          viewModelNameField = viewModel.nameField;
        }
        updateRegistration(16, viewModelNameField);
        if (viewModelNameField != null) {
          viewModelNameFieldGet = viewModelNameField.get();
        }
      }
      // This one value later sets the visibility of three views.
      if ((dirtyFlags & 0xc0020000L) != 0) {
        ObservableInt viewModelCaAuthenticationStatusVisibleObservable = null;
        if (viewModel != null) {
          viewModelCaAuthenticationStatusVisibleObservable = viewModel.caAuthenticationStatusVisibleObservable;
        }
        updateRegistration(17, viewModelCaAuthenticationStatusVisibleObservable);
        if (viewModelCaAuthenticationStatusVisibleObservable != null) {
          viewModelCaAuthenticationStatusVisibleObservableGet = viewModelCaAuthenticationStatusVisibleObservable.get();
        }
      }
      if ((dirtyFlags & 0xc0040000L) != 0) {
        ObservableInt viewModelRxImageDetailReloadVisibleObservable = null;
        if (viewModel != null) {
          viewModelRxImageDetailReloadVisibleObservable = viewModel.rxImageDetailReloadVisibleObservable;
        }
        updateRegistration(18, viewModelRxImageDetailReloadVisibleObservable);
        if (viewModelRxImageDetailReloadVisibleObservable != null) {
          viewModelRxImageDetailReloadVisibleObservableGet = viewModelRxImageDetailReloadVisibleObservable.get();
        }
      }
      if ((dirtyFlags & 0xc0080000L) != 0) {
        ObservableField<String> viewModelTotalAuditCount = null;
        if (viewModel != null) {
          viewModelTotalAuditCount = viewModel.totalAuditCount;
        }
        updateRegistration(19, viewModelTotalAuditCount);
        if (viewModelTotalAuditCount != null) {
          viewModelTotalAuditCountGet = viewModelTotalAuditCount.get();
        }
      }
      if ((dirtyFlags & 0xc0100000L) != 0) {
        ObservableField<String> viewModelRxDate = null;
        if (viewModel != null) {
          viewModelRxDate = viewModel.rxDate;
        }
        updateRegistration(20, viewModelRxDate);
        if (viewModelRxDate != null) {
          viewModelRxDateGet = viewModelRxDate.get();
        }
      }
      // The value goes to timeoutPromptText's visibility.
      if ((dirtyFlags & 0xc0200000L) != 0) {
        ObservableInt viewModelTimeoutPromptLayoutVisibleObservable = null;
        if (viewModel != null) {
          viewModelTimeoutPromptLayoutVisibleObservable = viewModel.timeoutPromptLayoutVisibleObservable;
        }
        updateRegistration(21, viewModelTimeoutPromptLayoutVisibleObservable);
        if (viewModelTimeoutPromptLayoutVisibleObservable != null) {
          viewModelTimeoutPromptLayoutVisibleObservableGet = viewModelTimeoutPromptLayoutVisibleObservable.get();
        }
      }
      if ((dirtyFlags & 0xc0400000L) != 0) {
        ObservableInt viewModelRxImageDetailLayoutVisibleObservable = null;
        if (viewModel != null) {
          viewModelRxImageDetailLayoutVisibleObservable = viewModel.rxImageDetailLayoutVisibleObservable;
        }
        updateRegistration(22, viewModelRxImageDetailLayoutVisibleObservable);
        if (viewModelRxImageDetailLayoutVisibleObservable != null) {
          viewModelRxImageDetailLayoutVisibleObservableGet = viewModelRxImageDetailLayoutVisibleObservable.get();
        }
      }
      if ((dirtyFlags & 0xc0800000L) != 0) {
        ObservableInt viewModelRxImageChannelTagVisibleObservable = null;
        if (viewModel != null) {
          viewModelRxImageChannelTagVisibleObservable = viewModel.rxImageChannelTagVisibleObservable;
        }
        updateRegistration(23, viewModelRxImageChannelTagVisibleObservable);
        if (viewModelRxImageChannelTagVisibleObservable != null) {
          viewModelRxImageChannelTagVisibleObservableGet = viewModelRxImageChannelTagVisibleObservable.get();
        }
      }
      if ((dirtyFlags & 0xc1000000L) != 0) {
        ObservableField<String> viewModelRxPDeptName = null;
        if (viewModel != null) {
          viewModelRxPDeptName = viewModel.rxPDeptName;
        }
        updateRegistration(24, viewModelRxPDeptName);
        if (viewModelRxPDeptName != null) {
          viewModelRxPDeptNameGet = viewModelRxPDeptName.get();
        }
      }
      if ((dirtyFlags & 0xc2000000L) != 0) {
        ObservableInt viewModelRxJsonDetailVisibleObservable = null;
        if (viewModel != null) {
          viewModelRxJsonDetailVisibleObservable = viewModel.rxJsonDetailVisibleObservable;
        }
        updateRegistration(25, viewModelRxJsonDetailVisibleObservable);
        if (viewModelRxJsonDetailVisibleObservable != null) {
          viewModelRxJsonDetailVisibleObservableGet = viewModelRxJsonDetailVisibleObservable.get();
        }
      }
      // The head icon string is later passed to setImageUri.
      if ((dirtyFlags & 0xc8000000L) != 0) {
        ObservableField<String> viewModelHeadIcon = null;
        if (viewModel != null) {
          viewModelHeadIcon = viewModel.headIcon;
        }
        updateRegistration(27, viewModelHeadIcon);
        if (viewModelHeadIcon != null) {
          viewModelHeadIconGet = viewModelHeadIcon.get();
        }
      }
      // Mask 0xd0000000 is bits 31, 30 and 28: a full rebind, a new view model, or a change to
      // fddSwitch.
      long fddSwitchDirtyFlags = dirtyFlags & 0xd0000000L;
      if (fddSwitchDirtyFlags != 0) {
        ObservableBoolean viewModelFddSwitch = null;
        if (viewModel != null) {
          viewModelFddSwitch = viewModel.fddSwitch;
        }
        updateRegistration(28, viewModelFddSwitch);
        // A null view model or a null fddSwitch counts as false, which gives View.VISIBLE and the
        // second label.
        boolean viewModelFddSwitchGet = false;
        // Example: with fddSwitch set to true, this pass gives View.GONE for
        // caAuthenticationLayout and the first label. Setting it back to false fires bit 28 again
        // and gives View.VISIBLE and the second label.
        if (viewModelFddSwitch != null) {
          viewModelFddSwitchGet = viewModelFddSwitch.get();
        }
        if (fddSwitchDirtyFlags != 0) {
          if (viewModelFddSwitchGet) {
                dirtyFlags |= 0x200000000L;
                dirtyFlags |= 0x800000000L;
          }
          else {
                dirtyFlags |= 0x100000000L;
                dirtyFlags |= 0x400000000L;
          }
        }
        // the view is hidden while fddSwitch is on
        viewModelFddSwitchViewGONEViewVISIBLE = viewModelFddSwitchGet ? View.GONE : View.VISIBLE;
        // fadadaAuthenticationText shows one of two fixed labels chosen by fddSwitch. The same view also carries
        // the FadadaAuthentication click command bound below.
        viewModelFddSwitchAuthText = viewModelFddSwitchGet ? "CA\u8ba4\u8bc1" : "\u6cd5\u5927\u5927\u8ba4\u8bc1";
      }
    }

    // The ObservableInt value goes to setVisibility unchanged, so the view model must hold one of
    // the View visibility constants.
    if ((dirtyFlags & 0xc0000040L) != 0) {
      this.startWorkButton.setVisibility(viewModelStartWorkVisibleObservableGet);
    }
    if ((dirtyFlags & 0xc0000000L) != 0) {
      // startWorkButton takes the start-work command here, while its visibility comes from
      // startWorkVisibleObservable above.
      ViewAdapter.onClickCommand(this.startWorkButton, viewModelStartWorkOnClick, false);
      // Thirteen views get their commands in this block, each with the same false third argument.
      ViewAdapter.onClickCommand(this.ownerImage, viewModelOwnerOnClick, false);
      ViewAdapter.onClickCommand(this.checkImage, viewModelCheckOnClick, false);
      ViewAdapter.onClickCommand(this.stopWorkText, viewModelStopWorkOnClick, false);
      ViewAdapter.onClickCommand(this.caAuthenticationText, viewModelCaAuthenticationOnClickCommand, false);
      ViewAdapter.onClickCommand(this.fadadaAuthenticationText, viewModelFadadaAuthenticationOnClickCommand, false);
      ViewAdapter.onClickCommand(this.hotlineText, viewModelHotlineOnClickCommand, false);
      ViewAdapter.onClickCommand(this.passText, viewModelPassOnClick, false);
      ViewAdapter.onClickCommand(this.prescriptionText, viewModelPrescriptionOnClickCommand, false);
      ViewAdapter.onClickCommand(this.rejectText, viewModelRejectedOnClick, false);
      ViewAdapter.onClickCommand(this.rxImageDetailReloadText, viewModelRxImageDetailReloadOnClick, false);
      ViewAdapter.onClickCommand(this.serviceText, viewModelServiceOnClickCommand, false);
      ViewAdapter.onClickCommand(this.settingText, viewModelSettingOnClickCommand, false);
    }
    // One mask drives both caAuthenticationLayout visibility and the fadadaAuthenticationText label, so both always change
    // together.
    if ((dirtyFlags & 0xd0000000L) != 0) {
      this.caAuthenticationLayout.setVisibility(viewModelFddSwitchViewGONEViewVISIBLE);
      TextViewBindingAdapter.setText(this.fadadaAuthenticationText, viewModelFddSwitchAuthText);
    }
    if ((dirtyFlags & 0xc0800000L) != 0) {
      // channelTagImage follows slot 23.
      this.channelTagImage.setVisibility(viewModelRxImageChannelTagVisibleObservableGet);
    }
    if ((dirtyFlags & 0xc0000800L) != 0) {
      // bannerImage follows rxEmptyVisibleObservable, slot 11.
      this.bannerImage.setVisibility(viewModelRxEmptyVisibleObservableGet);
    }
    if ((dirtyFlags & 0xc0008000L) != 0) {
      // checkImage's visibility comes from slot 15, while its click command comes from the
      // view-model group above.
      this.checkImage.setVisibility(viewModelCheckVisibleObservableGet);
    }
    if ((dirtyFlags & 0xc0001000L) != 0) {
      // stopWorkBgImage follows slot 12.
      this.stopWorkBgImage.setVisibility(viewModelStopWorkBgVisibleObservableGet);
    }
    if ((dirtyFlags & 0xc0100000L) != 0) {
      // The four prescription texts each have their own slot and bit (20, 7, 24 and 0), so one
      // field change rewrites only its own view.
      TextViewBindingAdapter.setText(this.rxDateText, viewModelRxDateGet);
    }
    if ((dirtyFlags & 0xc0000080L) != 0) {
      TextViewBindingAdapter.setText(this.rxPatientNameText, viewModelRxPatientNameGet);
    }
    if ((dirtyFlags & 0xc1000000L) != 0) {
      TextViewBindingAdapter.setText(this.rxPDeptNameText, viewModelRxPDeptNameGet);
    }
    if ((dirtyFlags & 0xc0000001L) != 0) {
      TextViewBindingAdapter.setText(this.rxDiagnosisNameText, viewModelRxDiagnosisNameGet);
    }
    // Only bit 31 installs the layout manager. A new view model or adapter keeps the existing one,
    // and only invalidateAll creates a fresh LinearLayoutManager.
    if ((dirtyFlags & 0x80000000L) != 0) {
      this.recyclerView.setLayoutManager(new LinearLayoutManager(this.recyclerView.getContext()));
    }
    // This mask equals listDirtyFlags, so the adapter is reattached exactly when the list values
    // above were reread.
    if ((dirtyFlags & 0xe4000000L) != 0) {
      // Uses the local adapter snapshot, which holds whatever setAdapter last stored. The three
      // trailing arguments are passed as null.
      BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelObservableList, adapter, null, null, null);
    }
    if ((dirtyFlags & 0xc0000010L) != 0) {
      // currentNumLayout's visibility follows slot 4.
      this.currentNumLayout.setVisibility(viewModelCurrentNumLayoutVisibleObservableGet);
    }
    if ((dirtyFlags & 0xc0000002L) != 0) {
      // stopWorkText's visibility comes from slot 1, separately from its click command.
      this.stopWorkText.setVisibility(viewModelStopWorkVisibleObservableGet);
    }
    if ((dirtyFlags & 0xc0004000L) != 0) {
      TextViewBindingAdapter.setText(this.timeoutPromptText, viewModelTimeoutPromptGet);
    }
    if ((dirtyFlags & 0xc0200000L) != 0) {
      this.timeoutPromptText.setVisibility(viewModelTimeoutPromptLayoutVisibleObservableGet);
    }
    if ((dirtyFlags & 0xc0000200L) != 0) {
      // rxDetailLayout's visibility follows slot 9.
      this.rxDetailLayout.setVisibility(viewModelRxDetailVisibleObservableGet);
    }
    if ((dirtyFlags & 0xc2000000L) != 0) {
      this.rxJsonDetailLayout.setVisibility(viewModelRxJsonDetailVisibleObservableGet);
    }
    if ((dirtyFlags & 0xc0002000L) != 0) {
      TextViewBindingAdapter.setText(this.rxNoText, viewModelRxNoGet);
    }
    if ((dirtyFlags & 0xc8000000L) != 0) {
      me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.headIconImage, viewModelHeadIconGet, 0);
    }
    if ((dirtyFlags & 0xc0400000L) != 0) {
      // rxImageDetailLayout's visibility follows slot 22.
      this.rxImageDetailLayout.setVisibility(viewModelRxImageDetailLayoutVisibleObservableGet);
    }
    // One observable drives three views. Another view tied to the same visibility belongs in this
    // block.
    if ((dirtyFlags & 0xc0020000L) != 0) {
      this.caAuthenticationStatusText.setVisibility(viewModelCaAuthenticationStatusVisibleObservableGet);
      this.dividerView.setVisibility(viewModelCaAuthenticationStatusVisibleObservableGet);
      this.lineView.setVisibility(viewModelCaAuthenticationStatusVisibleObservableGet);
    }
    // One observable drives two views here as well.
    if ((dirtyFlags & 0xc0000008L) != 0) {
      this.fadadaAuthenticationStatusText.setVisibility(viewModelFadadaAuthenticationStatusVisibleObservableGet);
      this.spacerView.setVisibility(viewModelFadadaAuthenticationStatusVisibleObservableGet);
    }
    if ((dirtyFlags & 0xc0000020L) != 0) {
      // The remaining profile texts follow slots 5, 19, 2 and 16 in turn.
      TextViewBindingAdapter.setText(this.hospitalText, viewModelHospitalFieldGet);
    }
    // Example: totalAuditCount.set on the model sets 0x80000 through slot 19. Because 0x80000 &
    // 0xc0080000 is nonzero, this block rewrites only totalAuditCountText, and the other profile
    // texts keep their values.
    if ((dirtyFlags & 0xc0080000L) != 0) {
      TextViewBindingAdapter.setText(this.totalAuditCountText, viewModelTotalAuditCountGet);
    }
    if ((dirtyFlags & 0xc0000004L) != 0) {
      TextViewBindingAdapter.setText(this.monthAuditCountText, viewModelMonthAuditCountGet);
    }
    if ((dirtyFlags & 0xc0010000L) != 0) {
      TextViewBindingAdapter.setText(this.nameText, viewModelNameFieldGet);
    }
    if ((dirtyFlags & 0xc0040000L) != 0) {
      // rxImageDetailReloadText gets its visibility from slot 18 and its click command from the
      // view-model group.
      this.rxImageDetailReloadText.setVisibility(viewModelRxImageDetailReloadVisibleObservableGet);
    }
    if ((dirtyFlags & 0xc0000400L) != 0) {
      // The waiting-count text follows slot 10, and the version text below follows slot 8.
      TextViewBindingAdapter.setText(this.rxWaitNumText, viewModelRxWaitNumGet);
    }
    if ((dirtyFlags & 0xc0000100L) != 0) {
      TextViewBindingAdapter.setText(this.versionText, viewModelVersionFieldGet);
    }
  }
    /**
     * Stores the adapter and marks only the list group dirty. The cast in setVariable makes a
     * value that is not a MainAdapter fail before this runs.
     */
    @Override
    public void setAdapter(MainAdapter Adapter) {
        // The field is assigned before the dirty bit is set. A pass that sees bit 29 then also
        // sees the new adapter.
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 29 appears only in the list mask 0xe4000000. A new adapter rebinds the
            // RecyclerView and nothing else.
            mDirtyFlags |= 0x20000000L;
        }
        // Property id 1 is the same id that setVariable accepts for the adapter.
        notifyPropertyChanged(1);
        // The bit alone changes nothing until a pass runs; this asks for one.
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The method returns false for any id other than 1 (adapter) or 3 (view model), so the
        // caller can tell the variable was not applied.
        boolean variableSet = true;
        if (1 == variableId) {
            // These casts throw ClassCastException when a variable of the wrong type arrives under
            // a matching id.
            setAdapter((MainAdapter) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((MainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    /**
     * On the next pass, each listener slot moves from the old model's observables to the new
     * model's, so changes on the old model stop reaching the views.
     */
    @Override
    public void setViewModel(MainViewModel ViewModel) {
        // As in setAdapter, the field is assigned before the bit, so a pass that sees bit 30 also
        // reads the new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 30 is in every mask except the layout-manager one. A new view model rebinds
            // everything but keeps the RecyclerView's layout manager.
            mDirtyFlags |= 0x40000000L;
        }
        // Property id 3 is the same id that setVariable accepts for the view model.
        notifyPropertyChanged(BR.viewModel);
        // Passing null is allowed. The next pass releases every slot and binds null texts, 0
        // visibilities and null commands.
        super.requestRebind();
    }
}
