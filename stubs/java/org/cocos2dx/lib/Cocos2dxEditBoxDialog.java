// Stand-in for the engine's text input dialog: a title and one edit field.
package org.cocos2dx.lib;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.widget.EditText;

public class Cocos2dxEditBoxDialog extends Dialog
{
	public Cocos2dxEditBoxDialog(Context context, String title, String content, int inputMode, int inputFlag, int returnType, int maxLength)
	{
		// Ignores inputMode, inputFlag and returnType, which the cocos2d-x dialog applies.
		super(context);
		setTitle(title);
		EditText edit = new EditText(context);
		if (maxLength > 0)
			edit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
		edit.setText(content);
		setContentView(edit);
	}
}
