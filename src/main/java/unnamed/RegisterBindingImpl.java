/*
 * Data-binding implementation for a register screen: it maps the inflated layout into view fields,
 * observes five RegisterViewModel observables and pushes their values onto those views. Changes
 * are kept as bits in mDirtyFlags: 0x1 sendCodeText, 0x2 codeLineColor, 0x4 nameLineColor, 0x8
 * sendTextColor, 0x10 phoneLineColor, 0x20 view model replaced, 0x40 full invalidation.
 * onFieldChange, setViewModel and invalidateAll set bits and request a rebind. executeBindings
 * then takes and clears the bits under the lock and updates only the views whose mask matches.
 */
package unnamed;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.normeno.app.saas.pharmacist.BR;
import com.normeno.app.saas.pharmacist.R;
import com.normeno.app.saas.pharmacist.ui.viewmodel.login.RegisterViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class RegisterBindingImpl extends RegisterBinding {

	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Views that have IDs but no binding expressions. mapBindings puts them in slots 9 to 12, so
	 * the super constructor still receives them.
	 */
	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.tv_register_agreement, 9);
		sViewsWithIds.put(R.id.tv_register_tip, 10);
		sViewsWithIds.put(R.id.tv_phone_prefix, 11);
		sViewsWithIds.put(R.id.tv_title, 12);
	}

	/**
	 * The constructor's invalidateAll replaces the initial -1L with 0x40. Every read and write of
	 * this field synchronizes on this instance.
	 */
	public long mDirtyFlags = -1L;
	public final ConstraintLayout rootLayout;
	public final View nameLine;
	public final View phoneLine;
	public final TextView sendCodeButton;

	public RegisterBindingImpl(DataBindingComponent bindingComponent, View root) {
		// 13 is the slot count of the bindings array, indexes 0 to 12.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
	}

	private RegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 5 is the number of observable slots, 0 to 4, which match the cases in onFieldChange.
		super(bindingComponent, root, 5
				, (EditText) bindings[5]
				, (EditText) bindings[3]
				, (TextView) bindings[12]
				, (TextView) bindings[11]
				, (EditText) bindings[1]
				, (TextView) bindings[10]
				, (TextView) bindings[9]
				, (TextView) bindings[7]
				, (View) bindings[6]
		);
		// Clears the tags mapBindings used to find the bound views.
		this.accountInput.setTag(null);
		this.passwordInput.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.nameLine = (View) bindings[2];
		this.nameLine.setTag(null);
		this.phoneLine = (View) bindings[4];
		this.phoneLine.setTag(null);
		this.sendCodeButton = (TextView) bindings[8];
		this.sendCodeButton.setTag(null);
		this.confirmInput.setTag(null);
		this.titleText.setTag(null);
		this.statusBar.setTag(null);
		setRootTag(root);
		// Schedules the first full bind.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
            // Assigns rather than ORs, so any pending bits become 0x40. Every mask in
            // executeBindings includes 0x40, so all views refresh.
            mDirtyFlags = 0x40L;
        }
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	private boolean onChangeViewModelSendCodeText(ObservableField<String> ViewModelSendCodeText, int fieldId) {
		// Only fieldId 0, a change of the whole observable, marks the bit. Any other id returns
		// false and triggers no rebind.
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelCodeLineColor(ObservableInt ViewModelCodeLineColor, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelNameLineColor(ObservableInt ViewModelNameLineColor, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelSendTextColor(ObservableInt ViewModelSendTextColor, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelPhoneLineColor(ObservableInt ViewModelPhoneLineColor, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the slot that executeBindings passed to updateRegistration. An unknown
		// slot returns false.
		switch (localFieldId) {
			case 0:
				return onChangeViewModelSendCodeText((ObservableField<String>) object, fieldId);
			case 1:
				return onChangeViewModelCodeLineColor((ObservableInt) object, fieldId);
			case 2:
				return onChangeViewModelNameLineColor((ObservableInt) object, fieldId);
			case 3:
				return onChangeViewModelSendTextColor((ObservableInt) object, fieldId);
			case 4:
				return onChangeViewModelPhoneLineColor((ObservableInt) object, fieldId);
		}
		return false;
	}

	@Override
	public void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			// Taking a snapshot and clearing it under the lock means a change that arrives during
			// this pass sets fresh bits for the next one.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		String viewModelSendCodeTextGet = null;
		int viewModelCodeLineColorGet = 0;
		int viewModelNameLineColorGet = 0;
		RegisterViewModel viewModel1 = mViewModel;
		BindingCommand viewModelSendCodeOnClickCommand = null;
		int viewModelSendTextColorGet = 0;
		int viewModelPhoneLineColorGet = 0;
		BindingCommand<Boolean> viewModelOnCodeFocusChangeCommand = null;
		BindingCommand<Boolean> viewModelOnNameFocusChangeCommand = null;
		BindingCommand<Boolean> viewModelOnPhoneFocusChangeCommand = null;

		// 0x7f covers all seven dirty bits.
		if ((dirtyFlags & 0x7fL) != 0) {

			// The commands are plain fields, not observables, so they are reread only when the
			// model is replaced or everything is invalidated.
			if ((dirtyFlags & 0x60L) != 0) {

					if (viewModel1 != null) {
						// read viewModel.sendCodeOnClickCommand
						viewModelSendCodeOnClickCommand = viewModel1.sendCodeOnClickCommand;
						// read viewModel.onCodeFocusChangeCommand
						viewModelOnCodeFocusChangeCommand = viewModel1.onCodeFocusChangeCommand;
						// read viewModel.onNameFocusChangeCommand
						viewModelOnNameFocusChangeCommand = viewModel1.onNameFocusChangeCommand;
						// read viewModel.onPhoneFocusChangeCommand
						viewModelOnPhoneFocusChangeCommand = viewModel1.onPhoneFocusChangeCommand;
					}
			}
			if ((dirtyFlags & 0x61L) != 0) {

					ObservableField<String> viewModelSendCodeText = null;
					if (viewModel1 != null) {
						// read viewModel.sendCodeText
						viewModelSendCodeText = viewModel1.sendCodeText;
					}

					// Binds slot 0 to the current observable. With a null view model the slot is
					// unregistered, so the old model stops triggering rebinds.
					updateRegistration(0, viewModelSendCodeText);


					if (viewModelSendCodeText != null) {
						// read viewModel.sendCodeText.get()
						viewModelSendCodeTextGet = viewModelSendCodeText.get();
					}
			}
			// Example: a codeLineColor change calls onFieldChange(1, obs, 0), which sets 0x2. Here
			// 0x2 & 0x62 is nonzero and every other mask gives zero, so only this block and the
			// statusBar background update run.
			if ((dirtyFlags & 0x62L) != 0) {

					ObservableInt viewModelCodeLineColor = null;
					if (viewModel1 != null) {
						// read viewModel.codeLineColor
						viewModelCodeLineColor = viewModel1.codeLineColor;
					}

					updateRegistration(1, viewModelCodeLineColor);


					// A null observable leaves the color at 0, which is still converted and
					// applied below.
					if (viewModelCodeLineColor != null) {
						// read viewModel.codeLineColor.get()
						viewModelCodeLineColorGet = viewModelCodeLineColor.get();
					}
			}
			if ((dirtyFlags & 0x64L) != 0) {

					ObservableInt viewModelNameLineColor = null;
					if (viewModel1 != null) {
						// read viewModel.nameLineColor
						viewModelNameLineColor = viewModel1.nameLineColor;
					}

					updateRegistration(2, viewModelNameLineColor);


					if (viewModelNameLineColor != null) {
						// read viewModel.nameLineColor.get()
						viewModelNameLineColorGet = viewModelNameLineColor.get();
					}
			}
			if ((dirtyFlags & 0x68L) != 0) {

					ObservableInt viewModelSendTextColor = null;
					if (viewModel1 != null) {
						// read viewModel.sendTextColor
						viewModelSendTextColor = viewModel1.sendTextColor;
					}

					updateRegistration(3, viewModelSendTextColor);


					if (viewModelSendTextColor != null) {
						// read viewModel.sendTextColor.get()
						viewModelSendTextColorGet = viewModelSendTextColor.get();
					}
			}
			if ((dirtyFlags & 0x70L) != 0) {

					ObservableInt viewModelPhoneLineColor = null;
					if (viewModel1 != null) {
						// read viewModel.phoneLineColor
						viewModelPhoneLineColor = viewModel1.phoneLineColor;
					}

					updateRegistration(4, viewModelPhoneLineColor);


					if (viewModelPhoneLineColor != null) {
						// read viewModel.phoneLineColor.get()
						viewModelPhoneLineColorGet = viewModelPhoneLineColor.get();
					}
			}
		}
		// accountInput gets the code focus command, passwordInput the phone one and confirmInput
		// the name one. sendCodeButton and titleText share one click command.
		if ((dirtyFlags & 0x60L) != 0) {

			ViewAdapter.onFocusChangeCommand(this.accountInput, viewModelOnCodeFocusChangeCommand);
			ViewAdapter.onFocusChangeCommand(this.passwordInput, viewModelOnPhoneFocusChangeCommand);
			ViewAdapter.onClickCommand(this.sendCodeButton, viewModelSendCodeOnClickCommand, false);
			ViewAdapter.onFocusChangeCommand(this.confirmInput, viewModelOnNameFocusChangeCommand);
			ViewAdapter.onClickCommand(this.titleText, viewModelSendCodeOnClickCommand, false);
		}
		if ((dirtyFlags & 0x64L) != 0) {

			ViewBindingAdapter.setBackground(this.nameLine, Converters.convertColorToDrawable(viewModelNameLineColorGet));
		}
		if ((dirtyFlags & 0x70L) != 0) {

			ViewBindingAdapter.setBackground(this.phoneLine, Converters.convertColorToDrawable(viewModelPhoneLineColorGet));
		}
		if ((dirtyFlags & 0x61L) != 0) {

			// titleText shows sendCodeText, and its color comes from sendTextColor below.
			TextViewBindingAdapter.setText(this.titleText, viewModelSendCodeTextGet);
		}
		if ((dirtyFlags & 0x68L) != 0) {

			this.titleText.setTextColor(viewModelSendTextColorGet);
		}
		if ((dirtyFlags & 0x62L) != 0) {

			// statusBar's background follows codeLineColor.
			ViewBindingAdapter.setBackground(this.statusBar, Converters.convertColorToDrawable(viewModelCodeLineColorGet));
		}
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Only BR.viewModel is accepted. Any other id returns false so the caller can try
		// elsewhere.
		if (BR.viewModel == variableId) {
			setViewModel((RegisterViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(RegisterViewModel ViewModel) {
		this.mViewModel = ViewModel;
		synchronized (this) {
			// Every mask in executeBindings includes 0x20, so a new model rereads the commands and
			// reruns every observable block.
			mDirtyFlags |= 0x20L;
		}
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

}
