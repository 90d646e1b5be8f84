/*
 * Shows the top-level message categories for a store and opens the per-category list when a row is
 * tapped. initView reads the store id and status extras, wires the adapter and asks the presenter
 * for the list, and the presenter answers through getMsgList, which replaces the adapter data.
 * Tapping a row passes that row's id and the same store extras to MsgListActivity, and clears
 * isFirst so that onResume refetches when the user comes back. The "all read" button asks the
 * presenter to mark everything read, and getReadAllStatus then reloads the list.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.MainMsgEntity;
import com.sydavan.yunkufang.ui.adapter.MsgAdapter;
import com.sydavan.yunkufang.ui.contract.MsgContract;
import com.sydavan.yunkufang.ui.presenter.MsgPstImpl;

import java.util.ArrayList;
import java.util.List;

public class MsgActivity extends BaseActivity<MsgPstImpl> implements MsgContract.MsgView ,View.OnClickListener{






    /**
     * Holds the last list delivered by the presenter; item clicks index into it by adapter
     * position, so it must stay in step with the adapter data.
     */
    List<MainMsgEntity> listEntity;

    private String id;
    MsgAdapter adapter;



    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Stays true until the first row tap; while it is true, onResume skips the reload because
     * initView has already requested the list.
     */
    private boolean isFirst = true;


    String store_id;
    boolean status;

    RecyclerView recycler;

    ImageView img_back;


    LinearLayout linear;




    @Override
    protected void doBeforeInitView() {

        // The layout must be set before binding, because ButterKnife looks the views up in the
        // content view.
        this.setContentView(R.layout.activity_msg);
        ButterKnife.bind(this);



    }

    @Override
    protected void onResume() {
        super.onResume();

        if(!isFirst){

            mPresenter.reqMsgList();

        }

    }

    @Override
    protected void initView() {

        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        // Pushes the header down by the status bar height so it is not drawn under the status bar.
        linearParams.setMargins(0, getStatusBarHeight(this), 0, 0); // 需要设置Margins才会生效  
        linear.setLayoutParams(linearParams);



        if(this.getIntent().hasExtra("SOTREID")){
            store_id=this.getIntent().getStringExtra("SOTREID");
        }


        if(this.getIntent().hasExtra("STORESTATUS")){

            status=this.getIntent().getBooleanExtra("STORESTATUS",false);
        }

        listEntity=new ArrayList<MainMsgEntity>();

        mLinearLayoutManager=new LinearLayoutManager(MsgActivity.this);
        adapter=new MsgAdapter(this);
        recycler.setLayoutManager(mLinearLayoutManager);
        recycler.setAdapter(adapter);

        mPresenter.reqMsgList();

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {

                id=listEntity.get(position).id;

                isFirst = false;

                Intent intent=new Intent(MsgActivity.this,MsgListActivity.class);
                intent.putExtra("ID",id);
                intent.putExtra("SOTREID",store_id);
                intent.putExtra("STORESTATUS",status);
                MsgActivity.this.startActivity(intent);


            }

            @Override
            public void onItemLongClick(int position, Object data) {

            }
        });



    }



    @Override
    protected void doAfterInitView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected MsgPstImpl createPresenter() {
        return new MsgPstImpl();
    }



    @Override
    public void getMsgList(int flag, List<MainMsgEntity> listEntity) {

        if(flag==0){


            // A single row with a null id counts as an empty result, and the current list and
            // adapter contents are kept as they are.
            if(listEntity.size()==1&&listEntity.get(0).id==null){



                return;
            }else{


                this.listEntity=listEntity;
                adapter.clear();
                // The cast requires the presenter to deliver an ArrayList; clearing first drops
                // the rows of the previous load.
                adapter.setDatas((ArrayList<MainMsgEntity>) listEntity);

            }

        }
    }

    @Override
    public void getReadMsg(int flag, FindPwdEntity entity) {
        if(flag==0){

            Integer.parseInt(entity.status);

        }
    }

    @Override
    public void getReadAllStatus(int flag) {

        // Reloads whatever the flag is, so the read state on screen is refreshed either way.
        mPresenter.reqMsgList();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.img_back:

                // RESULT_OK tells a caller that started this screen for a result that the user has
                // left it.
                MsgActivity.this.setResult(RESULT_OK);
                MsgActivity.this.finish();
                break;
            case R.id.tv_AllRead:


                mPresenter.reqReadAll();
                break;
        }

    }
}
