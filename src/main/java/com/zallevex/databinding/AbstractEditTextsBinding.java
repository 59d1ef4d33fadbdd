/*
 * Abstract binding base holding three MaterialEditText inputs, each reachable under two names: the
 * positional editTextOne to editTextThree, and form names assigned from the same parameters.
 */
package com.zallevex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.rengwuxian.materialedittext.MaterialEditText;

public abstract class AbstractEditTextsBinding extends ViewDataBinding {

    public final MaterialEditText editTextOne;

    public final MaterialEditText editTextTwo;

public final MaterialEditText editTextThree;
// The same views under the names the order card form reads.
public final MaterialEditText birthDateInput;
public final MaterialEditText firstNameInput;
public final MaterialEditText lastNameInput;

	protected AbstractEditTextsBinding(Object _bindingComponent, View _root, int _localFieldCount
		, MaterialEditText editTextOne
		, MaterialEditText editTextTwo
		, MaterialEditText editTextThree
	) {
    super(_bindingComponent, _root, _localFieldCount);
	this.editTextOne = editTextOne;
	this.editTextTwo = editTextTwo;
	this.editTextThree = editTextThree;
	// The aliases follow argument order: the first input becomes birth date, the second first name
	// and the third last name. Reordering the constructor arguments therefore changes which view
	// each form name points at.
	this.birthDateInput = editTextOne;
	this.firstNameInput = editTextTwo;
	this.lastNameInput = editTextThree;
	}

}
