package com.calvedor.xbshop.activity;

import android.view.View;

import com.calvedor.xbshop.R;

/**
 * This listener keeps the submit button's enabled state equal to agreed, with the checkbox
 * image switched to match.
 */
class AgreementToggleListener
  implements View.OnClickListener
{
  final XBOrderConfirmActivity owner;

  AgreementToggleListener(XBOrderConfirmActivity activity)
  {
    this.owner = activity;
  }

  public void onClick(View view)
  {
    if (this.owner.agreed)
    {
      this.owner.agreed = false;
      this.owner.agreementCheck.setImageResource(R.drawable.agree_unchecked);
      this.owner.submitButton.setEnabled(false);
      return;
    }
    this.owner.agreed = true;
    this.owner.agreementCheck.setImageResource(R.drawable.agree_checked);
    this.owner.submitButton.setEnabled(true);
  }
}
