// Replacement for the perfectdialog library, which no registry here serves: the dialog is
// android.app.AlertDialog, with the header as its title and a listener on each button.
package org.ankit.perfectdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class EasyCustomDialog {

	public static class Builder {
		private final AlertDialog.Builder dialog;
		private String positiveText, negativeText;
		private EasyCustomDialogListener confirm, cancel;

		public Builder(Context context, String message) {
			dialog = new AlertDialog.Builder(context).setMessage(message);
		}

		public Builder setHeader(String header) {
			dialog.setTitle(header);
			return this;
		}

		public Builder setPositiveBtnText(String text) {
			positiveText = text;
			return this;
		}

		public Builder setNegativeBtnText(String text) {
			negativeText = text;
			return this;
		}

		public Builder onConfirm(EasyCustomDialogListener listener) {
			confirm = listener;
			return this;
		}

		public Builder onCancel(EasyCustomDialogListener listener) {
			cancel = listener;
			return this;
		}

		/** Shows the dialog. */
		public void build() {
			dialog.setPositiveButton(positiveText, call(confirm))
					.setNegativeButton(negativeText, call(cancel)).show();
		}

		private static DialogInterface.OnClickListener call(final EasyCustomDialogListener listener) {
			return new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (listener != null)
						listener.execute();
				}
			};
		}
	}
}
