// Replacement for the perfectdialog library, which no registry here serves.
package org.ankit.perfectdialog;

public interface EasyCustomDialogListener {

	void execute();
}
