/*
 * Backs a list of charge-type choices, showing two choices per row, and reads each choice from the
 * maps in layout.payItems. getCount turns the item count into a row count. getView builds row r
 * from items 2r and 2r+1, with a logo picked by the "payfalg" value and a checked or unchecked
 * mark taken from "IsCheck". Each cell's click goes to LeftChargeTypeClickListener or
 * RightChargeTypeClickListener with that flag. The adapter keeps no selection state of its own, so
 * a change to the maps shows only after notifyDataSetChanged.
 */
package com.velvovio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Map;

 final class ChargeTypeAdapter extends  BaseAdapter
{
	 /**
	  * Source of payItems and of the activity used for dip conversions; the adapter only reads
	  * from it.
	  */
	 ChargeTypeLayout layout;
	 private Context context;

	  public ChargeTypeAdapter(ChargeTypeLayout paramChargeTypeLayout, Context paramContext)
	  {
	    this.layout = paramChargeTypeLayout;
	    this.context = paramContext;
	    LayoutInflater.from(context);
	  }

	  // Two charge types are shown per row
	  @Override
	  public final int getCount()
	  {
	    // Rounds half up, so an odd count gets a last, half-filled row: 5 items give round(2.5) =
	    // 3 rows, 4 items give 2, and 0 items give 0.
	    return Math.round((float)(layout.payItems.size() / 2.0));
	  }

	  @Override
	  public final Object getItem(int paramInt)
	  {
	    return layout.payItems.get(paramInt);
	  }

	  @Override
	  public final long getItemId(int paramInt)
	  {
	    return paramInt;
	  }
	

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    // Every view is built anew on each call, and paramView is not reused.
    LinearLayout localLinearLayout1 = new LinearLayout(context);    
    // The row spans the list width (-1 is MATCH_PARENT) and wraps its height (-2), and clicks fall
    // through to the two cells.
    AbsListView.LayoutParams localLayoutParams1 = new AbsListView.LayoutParams(-1, -2);
    localLinearLayout1.setLayoutParams(localLayoutParams1);
    localLinearLayout1.setClickable(false);
    localLinearLayout1.setPadding(DensityUtil.dipToPx(layout.activity, 10.0F), DensityUtil.dipToPx(layout.activity, 10.0F), DensityUtil.dipToPx(layout.activity, 10.0F), DensityUtil.dipToPx(layout.activity, 10.0F));
    LinearLayout localLinearLayout2 = new LinearLayout(context);
    // Width 0 with weight 1 splits the row into two equal halves, each 30dp high, and gravity 17
    // centers the contents.
    LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(0, DensityUtil.dipToPx(context, 30.0F), 1.0F);
    localLinearLayout2.setLayoutParams(localLayoutParams2);
    localLinearLayout2.setGravity(17);
    // A 20dp square that carries the checked or unchecked background.
    ImageView localImageView1 = new ImageView(context);
    LinearLayout.LayoutParams localLayoutParams3 = new LinearLayout.LayoutParams(DensityUtil.dipToPx(context, 20.0F), DensityUtil.dipToPx(context, 20.0F));
    localImageView1.setLayoutParams(localLayoutParams3);
    localLinearLayout2.addView(localImageView1);
    ImageView localImageView2 = new ImageView(context);
    LinearLayout.LayoutParams localLayoutParams4 = new LinearLayout.LayoutParams(-1, -1);
    localImageView2.setLayoutParams(localLayoutParams4);
    // The logo fills the rest of the cell, and FIT_CENTER keeps its aspect ratio.
    localImageView2.setScaleType(ImageView.ScaleType.FIT_CENTER);
    localLinearLayout2.addView(localImageView2);
    localLinearLayout1.addView(localLinearLayout2);
    // The right cell is built the same way, and the code below decides whether it is shown.
    LinearLayout localLinearLayout3 = new LinearLayout(context);
    LinearLayout.LayoutParams localLayoutParams5 = new LinearLayout.LayoutParams(0, DensityUtil.dipToPx(context, 30.0F), 1.0F);
    localLinearLayout3.setLayoutParams(localLayoutParams5);
    localLinearLayout3.setGravity(17);
    ImageView localImageView3 = new ImageView(context);
    LinearLayout.LayoutParams localLayoutParams6 = new LinearLayout.LayoutParams(DensityUtil.dipToPx(context, 20.0F), DensityUtil.dipToPx(context, 20.0F));
    localImageView3.setLayoutParams(localLayoutParams6);
    localLinearLayout3.addView(localImageView3);
    ImageView localImageView4 = new ImageView(context);
    LinearLayout.LayoutParams localLayoutParams7 = new LinearLayout.LayoutParams(-1, -1);
    localImageView4.setLayoutParams(localLayoutParams7);
    localImageView4.setScaleType(ImageView.ScaleType.FIT_CENTER);
    localLinearLayout3.addView(localImageView4);
    localLinearLayout1.addView(localLinearLayout3);
    // The left cell shows item 2r. Its flag is parsed from its string form, so a missing or
    // non-numeric "payfalg" throws NumberFormatException. A flag that matches none of the listed
    // constants leaves the logo empty.
    int i = Integer.valueOf(String.valueOf(((Map)layout.payItems.get(2 * paramInt)).get("payfalg"))).intValue();
    if (i == PaymentActivity.CHINAUNICOMSMSFLAG)
    	localImageView2.setImageResource(ResourceTool.GetResourceId(context, "linkpay_lt_logo_recharge", "drawable"));
    else if (i == PaymentActivity.SHENZHOUFUFLAG)
    	localImageView2.setImageResource(ResourceTool.GetResourceId(context, "linkpay_shenzhoufu", "drawable"));
    else if (i == PaymentActivity.ZHIFUBAOFLAG)
    	localImageView2.setImageResource(ResourceTool.GetResourceId(context, "linkpay_zhifubao", "drawable"));
    else if (i == PaymentActivity.WOBIFALG)
    	localImageView2.setImageResource(ResourceTool.GetResourceId(context, "linkpay_wobi_recharge", "drawable"));
    else if (i == PaymentActivity.CAIFUTONGFLAG)
    	localImageView2.setImageResource(ResourceTool.GetResourceId(context, "linkpay_caifutong", "drawable"));
    // The whole cell is the click target, and it carries the payment flag rather than the list
    // position.
    localLinearLayout2.setOnClickListener(new LeftChargeTypeClickListener(this, i));

    // Also parsed from text: only a value whose text is "true" (in any case) checks the mark, and
    // a missing key becomes "null" and shows unchecked.
    if (Boolean.valueOf(String.valueOf(((Map)layout.payItems.get(2 * paramInt)).get("IsCheck"))).booleanValue())
    	localImageView1.setBackgroundResource(ResourceTool.GetResourceId(context, "linkpay_checked", "drawable"));
    else
    	localImageView1.setBackgroundResource(ResourceTool.GetResourceId(context, "linkpay_unchecked", "drawable"));
    
    // The right cell stays hidden when the last row has only one item
    if (2 * paramInt != -1 + layout.payItems.size())
    {
      // With 5 items, row 2 gives 2*2 = 4 = 5-1 and skips this block; with 4 items, row 1 gives 2,
      // not 3, so item 3 fills this cell.
      int j = Integer.valueOf(String.valueOf(((Map)layout.payItems.get(2 * paramInt + 1)).get("payfalg"))).intValue();
      if (j == PaymentActivity.CHINAUNICOMSMSFLAG)
    	  localImageView4.setImageResource(ResourceTool.GetResourceId(context, "linkpay_lt_logo_recharge", "drawable"));
      else if (j == PaymentActivity.SHENZHOUFUFLAG)
    	  localImageView4.setImageResource(ResourceTool.GetResourceId(context, "linkpay_shenzhoufu", "drawable"));
      else if (j == PaymentActivity.ZHIFUBAOFLAG)
    	  localImageView4.setImageResource(ResourceTool.GetResourceId(context, "linkpay_zhifubao", "drawable"));
      else if (j == PaymentActivity.WOBIFALG)
    	  localImageView4.setImageResource(ResourceTool.GetResourceId(context, "linkpay_wobi_recharge", "drawable"));
      else if (j == PaymentActivity.CAIFUTONGFLAG)
    	  localImageView4.setImageResource(ResourceTool.GetResourceId(context, "linkpay_caifutong", "drawable"));
      localLinearLayout3.setOnClickListener(new RightChargeTypeClickListener(this, j));
      // Visibility and clickability are set in both branches.
      localLinearLayout3.setVisibility(View.VISIBLE);
      localLinearLayout3.setClickable(true);
      if (Boolean.valueOf(String.valueOf(((Map)layout.payItems.get(2 * paramInt + 1)).get("IsCheck"))).booleanValue())
    	  localImageView3.setBackgroundResource(ResourceTool.GetResourceId(context, "linkpay_checked", "drawable"));
      else
    	  localImageView3.setBackgroundResource(ResourceTool.GetResourceId(context, "linkpay_unchecked", "drawable"));
    }
    else
    {
      // INVISIBLE rather than GONE keeps the empty half's space, so a lone left cell stays half
      // width.
      localLinearLayout3.setVisibility(View.INVISIBLE);
      localLinearLayout3.setClickable(false);
    }
    return localLinearLayout1;
  }
}
