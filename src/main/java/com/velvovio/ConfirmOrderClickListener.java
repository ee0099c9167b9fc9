/*
 * When layout.canClick is set, a click calls ConfirmOrderLayou.setBusy with false and broadcasts
 * "remove_confirmorder_view" through the layout's context; otherwise the tap does nothing.
 */
package com.velvovio;

import android.content.Intent;
import android.view.View;

final class ConfirmOrderClickListener
  implements View.OnClickListener
{
	private ConfirmOrderLayou layout;

	    ConfirmOrderClickListener(ConfirmOrderLayou paramConfirmOrderLayou)
	    {
	      this.layout = paramConfirmOrderLayou;
	    }

	    @Override
	    public final void onClick(View paramView)
	    {
	      if (layout.canClick)
	      {
	    	  ConfirmOrderLayou.setBusy(this.layout, false);
	        Intent localIntent = new Intent();
	        localIntent.setAction("remove_confirmorder_view");
	        this.layout.context.sendBroadcast(localIntent);
	      }
	    }
}
