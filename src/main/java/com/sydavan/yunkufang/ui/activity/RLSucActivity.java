/*
 * Shows a confirmation that a shop was claimed, with the name from the "SHOPNAME" extra, and
 * closes when relative_log_btn is clicked. The "STORE_ID" extra is read into store_id. The binder
 * fills tv_shopname and relative_log_btn and routes the button's clicks to onClick, so
 * ButterKnife.bind must run after setContentView in doBeforeInitView.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.ui.contract.RLSucContract;
import com.sydavan.yunkufang.ui.presenter.RLSucPstImpl;

public class RLSucActivity extends BaseActivity<RLSucPstImpl> implements RLSucContract.RLSucView,View.OnClickListener
{
	/**
	 * Takes the shared SharePrefHelper instance when the activity object is constructed.
	 */
	SharePrefHelper mSh = SharePrefHelper.getInstance();
	TextView tv_shopname;
	RelativeLayout relative_log_btn;
	private String shopName,store_id;
	@Override
	protected void doBeforeInitView()
	{
		setContentView(R.layout.activity_rlsuc);
		ButterKnife.bind(this);
	}

	@Override
	protected void initView()
	{
		// Each extra is read only when present, so a missing one leaves its field null.
		if (this.getIntent().hasExtra("STORE_ID"))
		{
			store_id=getIntent().getStringExtra("STORE_ID");
		}
		if (this.getIntent().hasExtra("SHOPNAME"))
		{
			shopName=getIntent().getStringExtra("SHOPNAME");	
		}
		// If SHOPNAME was missing, string concatenation inserts the text null into the message.
		tv_shopname.setText("您已成功认领“"+shopName+"”店铺。");
	}

	@Override
	protected void doAfterInitView()
	{
		
	}

	@Override
	protected void initListener()
	{
		
	}

	@Override
	protected RLSucPstImpl createPresenter()
	{
		return new RLSucPstImpl();
	}

	/**
	 * Reached through the binder, which registers it only on relative_log_btn.
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.relative_log_btn:
			finish();
			break;

		default:
			break;
		}
	}

}
