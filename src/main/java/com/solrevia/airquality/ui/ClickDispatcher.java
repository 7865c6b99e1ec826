/*
 * Routes a click to one of several handlers chosen by kind, so one listener class serves
 * fragments, dialogs and an activity. target must be the type that its kind expects, or the cast
 * throws ClassCastException. Any kind outside 0 to 6 closes a WebActivity.
 */
package com.solrevia.airquality.ui;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.zenvirex.baselib.commonui.WebActivity;

public final class ClickDispatcher 
		implements View.OnClickListener {
	public final int kind;
	public final Object target;

	public ClickDispatcher(
		Object target, int type
	) {
		this.kind = type;
		this.target = target;
	}

	@Override public final void onClick(View view) {
		switch (kind) {
			case 0: {
				// Kinds 0 and 1 forward the clicked view to static fragment handlers.
				AirQualityCurrentFragment self = (AirQualityCurrentFragment) target;
				AirQualityCurrentFragment.requestLocationPermissionOnClick(self, view);
				return;
			}
			case 1: {
				AirQualityHistoryFragment self = (AirQualityHistoryFragment) target;
				AirQualityHistoryFragment.handleViewClick(self, view);
				return;
			}
			case 2: {
				MaterialDatePicker self = (MaterialDatePicker) target;
				MaterialDatePicker.b(self, view);
				return;
			}
			case 3: {
				com.google.android.material.sidesheet.f_2 self = (com.google.android.material.sidesheet.f_2) target;
				com.google.android.material.sidesheet.f_2.b(self);
				return;
			}
			case 4: {
				r3.d self = (r3.d) target;
				// Clears the field's text and then calls q(); nothing happens at all when the
				// field is null.
				EditText editText = self.i;
				if(editText != null){
					Editable editable = editText.getText();
					if(editable != null)
					editable.clear();
					self.q();
				}
				return;
			}
			case 5: {
				r3.j_2 self = (r3.j_2) target;
				self.u();
				return;
			}
			case 6: {
				r3.u_2 self = (r3.u_2) target;
				TextView textView = self.f;
				if(textView != null){
					// getSelectionEnd returns -1 when the view has no selection, and in that case
					// no position is restored below.
					int selectionEnd = textView.getSelectionEnd();
					TextView tv2;
					// Toggles between hidden and plain text, keeping the cursor position.
					if (self.f != null && self.f.getTransformationMethod() instanceof PasswordTransformationMethod){
						tv2 = self.f;
						tv2.setTransformationMethod(null);
					} else{
						tv2 = self.f;
						tv2.setTransformationMethod(PasswordTransformationMethod.getInstance());
					}
					if (selectionEnd >= 0) self.f.setSelection(selectionEnd);
					// q() runs after every toggle, the same as in the clear case.
					self.q();
				}
				return;
			}
			default: {
				WebActivity it = (WebActivity) target;
				WebActivity.onCloseClick(it, view);
				return;
			}
		}
	}
}
