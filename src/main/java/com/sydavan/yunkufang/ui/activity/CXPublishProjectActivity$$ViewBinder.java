/*
 * Binds the publish-project screen's layout views to fields of a CXPublishProjectActivity and
 * routes every clickable control to that activity's single onViewClicked method. bind looks each
 * view up in source by resource id, casts it to the field's type and stores it on the target, and
 * for clickable views attaches a debouncing listener that forwards the clicked View. unbind later
 * clears every field that bind set. The two methods share no state of their own; the target
 * activity owns the references between the two calls, so bind must run after the layout exists and
 * unbind only after bind.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.utils.StackLabel;

/**
 * The bound type is a generic T so the same binder serves CXPublishProjectActivity and any
 * subclass of it. Every field it writes is reached as target.field directly, so those fields
 * cannot be private in the activity.
 */
public class CXPublishProjectActivity$$ViewBinder<T extends CXPublishProjectActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Works in one fixed pass: a lookup, a cast and an assignment for each view, plus a listener
     * for the clickable ones. A view missing from the layout makes findRequiredView fail, and a
     * view of the wrong class makes castView fail, so bind either sets every field or stops at the
     * first bad view. The quoted strings are only the descriptions ButterKnife puts in those error
     * messages.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The single local view is reused for every lookup, so each listener must be attached
        // before the next lookup reassigns it.
        View view = (View)finder.findRequiredView(source, R.id.iv_Back, "field 'ivBack' and method 'onViewClicked'");
        // castView re-checks the found view against ImageView; the id is passed again only so an
        // error can name it.
        target.ivBack = (ImageView)finder.castView(view, R.id.iv_Back, "field 'ivBack'");
        // DebouncingOnClickListener drops a second click that arrives before the first one has
        // been dispatched, which keeps a double tap from running onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable control in this binder calls this same method, so onViewClicked
                // has to tell the sources apart by the View it is given, for example by its id.
                target.onViewClicked(v);
            }
        });
        // Plain input fields such as this one get only a field assignment; any text handling is
        // left to the activity.
        view = (View)finder.findRequiredView(source, R.id.et_ProjectName, "field 'etProjectName'");
        target.etProjectName = (EditText)finder.castView(view, R.id.et_ProjectName, "field 'etProjectName'");
        // The address is a TextView with a click listener rather than an EditText, so its value
        // comes from whatever onViewClicked opens, not from typing.
        view = (View)finder.findRequiredView(source, R.id.tv_ProjectAddress, "field 'tvProjectAddress' and method 'onViewClicked'");
        target.tvProjectAddress = (TextView)finder.castView(view, R.id.tv_ProjectAddress, "field 'tvProjectAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The reduce and add image buttons bracket the unit price field below; both only forward
        // the click, and any change to the price text is made by the activity.
        view = (View)finder.findRequiredView(source, R.id.iv_ProjectUnitPriceReduce, "field 'ivProjectUnitPriceReduce' and method 'onViewClicked'");
        target.ivProjectUnitPriceReduce = (ImageView)finder.castView(view, R.id.iv_ProjectUnitPriceReduce, "field 'ivProjectUnitPriceReduce'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound between its reduce and add buttons; the lookup order here has no effect on
        // behaviour, since each id is found independently.
        view = (View)finder.findRequiredView(source, R.id.et_ProjectUnitPrice, "field 'etProjectUnitPrice'");
        target.etProjectUnitPrice = (EditText)finder.castView(view, R.id.et_ProjectUnitPrice, "field 'etProjectUnitPrice'");
        // Same pattern as the reduce button: the click goes to onViewClicked with this view as its
        // argument.
        view = (View)finder.findRequiredView(source, R.id.iv_ProjectUnitPriceAdd, "field 'ivProjectUnitPriceAdd' and method 'onViewClicked'");
        target.ivProjectUnitPriceAdd = (ImageView)finder.castView(view, R.id.iv_ProjectUnitPriceAdd, "field 'ivProjectUnitPriceAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Distribution count is typed input, while the document count and total price that follow
        // are TextViews the activity writes to.
        view = (View)finder.findRequiredView(source, R.id.et_ProjectDistributionCount, "field 'etProjectDistributionCount'");
        target.etProjectDistributionCount = (EditText)finder.castView(view, R.id.et_ProjectDistributionCount, "field 'etProjectDistributionCount'");
        // Only a field assignment, with no listener; the view displays text set elsewhere.
        view = (View)finder.findRequiredView(source, R.id.tv_ProjectDocumentCount, "field 'tvProjectDocumentCount'");
        target.tvProjectDocumentCount = (TextView)finder.castView(view, R.id.tv_ProjectDocumentCount, "field 'tvProjectDocumentCount'");
        // Total price is a TextView, so any value shown here is set by the activity, not typed.
        view = (View)finder.findRequiredView(source, R.id.tv_ProjectTotalPrice, "field 'tvProjectTotalPrice'");
        target.tvProjectTotalPrice = (TextView)finder.castView(view, R.id.tv_ProjectTotalPrice, "field 'tvProjectTotalPrice'");
        // Another free-text EditText with no listener attached.
        view = (View)finder.findRequiredView(source, R.id.et_ProjectVoucherContains, "field 'etProjectVoucherContains'");
        target.etProjectVoucherContains = (EditText)finder.castView(view, R.id.et_ProjectVoucherContains, "field 'etProjectVoucherContains'");
        // This select image is paired with the introduce text field, the count label and the image
        // list bound next.
        view = (View)finder.findRequiredView(source, R.id.iv_ProjectIntroduceSelect, "field 'ivProjectIntroduceSelect' and method 'onViewClicked'");
        target.ivProjectIntroduceSelect = (ImageView)finder.castView(view, R.id.iv_ProjectIntroduceSelect, "field 'ivProjectIntroduceSelect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The introduce EditText and its count label are bound separately; nothing here links one
        // to the other.
        view = (View)finder.findRequiredView(source, R.id.et_ProjectIntroduce, "field 'etProjectIntroduce'");
        target.etProjectIntroduce = (EditText)finder.castView(view, R.id.et_ProjectIntroduce, "field 'etProjectIntroduce'");
        view = (View)finder.findRequiredView(source, R.id.tv_ProjectIntroduceCount, "field 'tvProjectIntroduceCount'");
        target.tvProjectIntroduceCount = (TextView)finder.castView(view, R.id.tv_ProjectIntroduceCount, "field 'tvProjectIntroduceCount'");
        // Only the RecyclerView reference is bound; its adapter and layout manager are not set in
        // this binder.
        view = (View)finder.findRequiredView(source, R.id.rv_ProjectIntroImg, "field 'rvProjectIntroImg'");
        target.rvProjectIntroImg = (RecyclerView)finder.castView(view, R.id.rv_ProjectIntroImg, "field 'rvProjectIntroImg'");
        // The commodity section starts here: a name field, then a type picker that works by click.
        view = (View)finder.findRequiredView(source, R.id.et_CommodityName, "field 'etCommodityName'");
        target.etCommodityName = (EditText)finder.castView(view, R.id.et_CommodityName, "field 'etCommodityName'");
        // A TextView made clickable, so the commodity type is picked through onViewClicked rather
        // than entered.
        view = (View)finder.findRequiredView(source, R.id.tv_CommodityType, "field 'tvCommodityType' and method 'onViewClicked'");
        target.tvCommodityType = (TextView)finder.castView(view, R.id.tv_CommodityType, "field 'tvCommodityType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The product, packing and after-sale select images share one pattern, each forwarding its
        // click to the same handler.
        view = (View)finder.findRequiredView(source, R.id.iv_CommodityProductSelect, "field 'ivCommodityProductSelect' and method 'onViewClicked'");
        target.ivCommodityProductSelect = (ImageView)finder.castView(view, R.id.iv_CommodityProductSelect, "field 'ivCommodityProductSelect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same forwarding as the product select image above.
        view = (View)finder.findRequiredView(source, R.id.iv_CommodityPackingSelect, "field 'ivCommodityPackingSelect' and method 'onViewClicked'");
        target.ivCommodityPackingSelect = (ImageView)finder.castView(view, R.id.iv_CommodityPackingSelect, "field 'ivCommodityPackingSelect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same forwarding as the product and packing select images.
        view = (View)finder.findRequiredView(source, R.id.iv_CommodityAfterSaleSelect, "field 'ivCommodityAfterSaleSelect' and method 'onViewClicked'");
        target.ivCommodityAfterSaleSelect = (ImageView)finder.castView(view, R.id.iv_CommodityAfterSaleSelect, "field 'ivCommodityAfterSaleSelect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Time is taken as an EditText here, so it arrives as free text unless the activity
        // restricts it.
        view = (View)finder.findRequiredView(source, R.id.et_CommodityTime, "field 'etCommodityTime'");
        target.etCommodityTime = (EditText)finder.castView(view, R.id.et_CommodityTime, "field 'etCommodityTime'");
        // The issue fields that follow, name and mobile, are plain EditTexts with no listener.
        view = (View)finder.findRequiredView(source, R.id.et_IssueName, "field 'etIssueName'");
        target.etIssueName = (EditText)finder.castView(view, R.id.et_IssueName, "field 'etIssueName'");
        view = (View)finder.findRequiredView(source, R.id.et_IssueMobile, "field 'etIssueMobile'");
        target.etIssueMobile = (EditText)finder.castView(view, R.id.et_IssueMobile, "field 'etIssueMobile'");
        // The issue intro select image forwards its click like the other select images.
        view = (View)finder.findRequiredView(source, R.id.iv_IssueIntroSelect, "field 'ivIssueIntroSelect' and method 'onViewClicked'");
        target.ivIssueIntroSelect = (ImageView)finder.castView(view, R.id.iv_IssueIntroSelect, "field 'ivIssueIntroSelect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Agreement is an image, not a checkbox, so any checked state lives in the activity and
        // changes only through onViewClicked.
        view = (View)finder.findRequiredView(source, R.id.iv_CheckAgree, "field 'ivCheckAgree' and method 'onViewClicked'");
        target.ivCheckAgree = (ImageView)finder.castView(view, R.id.iv_CheckAgree, "field 'ivCheckAgree'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound with no listener, so taps on this text do not reach onViewClicked.
        view = (View)finder.findRequiredView(source, R.id.tv_ReadAndAgree, "field 'tvReadAndAgree'");
        target.tvReadAndAgree = (TextView)finder.castView(view, R.id.tv_ReadAndAgree, "field 'tvReadAndAgree'");
        // The publish button forwards like the rest; debouncing also limits repeated taps on it to
        // one dispatch at a time.
        view = (View)finder.findRequiredView(source, R.id.tv_PublishProject, "field 'tvPublishProject' and method 'onViewClicked'");
        target.tvPublishProject = (TextView)finder.castView(view, R.id.tv_PublishProject, "field 'tvPublishProject'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // A container layout, bound as a LinearLayout so the activity can act on the whole section
        // at once.
        view = (View)finder.findRequiredView(source, R.id.ll_ProjectIntroduce, "field 'llProjectIntroduce'");
        target.llProjectIntroduce = (LinearLayout)finder.castView(view, R.id.ll_ProjectIntroduce, "field 'llProjectIntroduce'");
        // The Nor and Sel TextViews for commodity qualify are bound as two separate clickable
        // views, each forwarding to onViewClicked.
        view = (View)finder.findRequiredView(source, R.id.tv_CommodityQualifyNor, "field 'tvCommodityQualifyNor' and method 'onViewClicked'");
        target.tvCommodityQualifyNor = (TextView)finder.castView(view, R.id.tv_CommodityQualifyNor, "field 'tvCommodityQualifyNor'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Companion to tvCommodityQualifyNor, with the same click forwarding.
        view = (View)finder.findRequiredView(source, R.id.tv_CommodityQualifySel, "field 'tvCommodityQualifySel' and method 'onViewClicked'");
        target.tvCommodityQualifySel = (TextView)finder.castView(view, R.id.tv_CommodityQualifySel, "field 'tvCommodityQualifySel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Field name is kept exactly as the layout id, tv_PZYXQNor, unlike the camel-case fields
        // above.
        view = (View)finder.findRequiredView(source, R.id.tv_PZYXQNor, "field 'tv_PZYXQNor' and method 'onViewClicked'");
        target.tv_PZYXQNor = (TextView)finder.castView(view, R.id.tv_PZYXQNor, "field 'tv_PZYXQNor'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Pairs with tv_PZYXQNor; both forward to the same handler.
        view = (View)finder.findRequiredView(source, R.id.tv_PZYXQSel, "field 'tv_PZYXQSel' and method 'onViewClicked'");
        target.tv_PZYXQSel = (TextView)finder.castView(view, R.id.tv_PZYXQSel, "field 'tv_PZYXQSel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound as a LinearLayout with no listener; the views in it are bound on their own.
        view = (View)finder.findRequiredView(source, R.id.llpzyxq, "field 'llpzyxq'");
        target.llpzyxq = (LinearLayout)finder.castView(view, R.id.llpzyxq, "field 'llpzyxq'");
        // tv_threemon, tv_sixmon, tv_trwmon and tv_zdy are four clickable TextViews with identical
        // forwarding, so any choice among them is made inside onViewClicked.
        view = (View)finder.findRequiredView(source, R.id.tv_threemon, "field 'tv_threemon' and method 'onViewClicked'");
        target.tv_threemon = (TextView)finder.castView(view, R.id.tv_threemon, "field 'tv_threemon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.tv_sixmon, "field 'tv_sixmon' and method 'onViewClicked'");
        target.tv_sixmon = (TextView)finder.castView(view, R.id.tv_sixmon, "field 'tv_sixmon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same forwarding as tv_threemon and tv_sixmon.
        view = (View)finder.findRequiredView(source, R.id.tv_trwmon, "field 'tv_trwmon' and method 'onViewClicked'");
        target.tv_trwmon = (TextView)finder.castView(view, R.id.tv_trwmon, "field 'tv_trwmon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Last of the four options bound the same way.
        view = (View)finder.findRequiredView(source, R.id.tv_zdy, "field 'tv_zdy' and method 'onViewClicked'");
        target.tv_zdy = (TextView)finder.castView(view, R.id.tv_zdy, "field 'tv_zdy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only TextView, with no listener.
        view = (View)finder.findRequiredView(source, R.id.tv_wxts, "field 'tv_wxts'");
        target.tv_wxts = (TextView)finder.castView(view, R.id.tv_wxts, "field 'tv_wxts'");
        // StackLabel is a custom view from this app's utils package, so castView checks against
        // that class, and a different class in the layout fails binding here.
        view = (View)finder.findRequiredView(source, R.id.label_CommodityQualify, "field 'labelCommodityQualify'");
        target.labelCommodityQualify = (StackLabel)finder.castView(view, R.id.label_CommodityQualify, "field 'labelCommodityQualify'");
        // An image list for the qualify section, bound like the other RecyclerViews without an
        // adapter.
        view = (View)finder.findRequiredView(source, R.id.rv_CommodityQualifyImg, "field 'rvCommodityQualifyImg'");
        target.rvCommodityQualifyImg = (RecyclerView)finder.castView(view, R.id.rv_CommodityQualifyImg, "field 'rvCommodityQualifyImg'");
        // The commodity product, packing and after-sale sections each repeat the same four views:
        // EditText, count TextView, image RecyclerView and containing LinearLayout.
        view = (View)finder.findRequiredView(source, R.id.ll_CommodityQualify, "field 'llCommodityQualify'");
        target.llCommodityQualify = (LinearLayout)finder.castView(view, R.id.ll_CommodityQualify, "field 'llCommodityQualify'");
        // Product section: text field first, then its count label, image list and container.
        view = (View)finder.findRequiredView(source, R.id.et_CommodityProduct, "field 'etCommodityProduct'");
        target.etCommodityProduct = (EditText)finder.castView(view, R.id.et_CommodityProduct, "field 'etCommodityProduct'");
        view = (View)finder.findRequiredView(source, R.id.tv_CommodityProductCount, "field 'tvCommodityProductCount'");
        target.tvCommodityProductCount = (TextView)finder.castView(view, R.id.tv_CommodityProductCount, "field 'tvCommodityProductCount'");
        view = (View)finder.findRequiredView(source, R.id.rv_CommodityProductImg, "field 'rvCommodityProductImg'");
        target.rvCommodityProductImg = (RecyclerView)finder.castView(view, R.id.rv_CommodityProductImg, "field 'rvCommodityProductImg'");
        view = (View)finder.findRequiredView(source, R.id.ll_CommodityProduct, "field 'llCommodityProduct'");
        target.llCommodityProduct = (LinearLayout)finder.castView(view, R.id.ll_CommodityProduct, "field 'llCommodityProduct'");
        // Packing section, same four-view layout as the product section.
        view = (View)finder.findRequiredView(source, R.id.et_CommodityPacking, "field 'etCommodityPacking'");
        target.etCommodityPacking = (EditText)finder.castView(view, R.id.et_CommodityPacking, "field 'etCommodityPacking'");
        view = (View)finder.findRequiredView(source, R.id.tv_CommodityPackingCount, "field 'tvCommodityPackingCount'");
        target.tvCommodityPackingCount = (TextView)finder.castView(view, R.id.tv_CommodityPackingCount, "field 'tvCommodityPackingCount'");
        view = (View)finder.findRequiredView(source, R.id.rv_CommodityPackingImg, "field 'rvCommodityPackingImg'");
        target.rvCommodityPackingImg = (RecyclerView)finder.castView(view, R.id.rv_CommodityPackingImg, "field 'rvCommodityPackingImg'");
        view = (View)finder.findRequiredView(source, R.id.ll_CommodityPacking, "field 'llCommodityPacking'");
        target.llCommodityPacking = (LinearLayout)finder.castView(view, R.id.ll_CommodityPacking, "field 'llCommodityPacking'");
        // After-sale EditText; its count label, list and container follow after et_ProjectGoods.
        view = (View)finder.findRequiredView(source, R.id.et_CommodityAfterSale, "field 'etCommodityAfterSale'");
        target.etCommodityAfterSale = (EditText)finder.castView(view, R.id.et_CommodityAfterSale, "field 'etCommodityAfterSale'");
        // et_ProjectGoods is bound between the after-sale fields, keeping its underscore name
        // exactly as the layout id.
        view = (View)finder.findRequiredView(source, R.id.et_ProjectGoods, "field 'et_ProjectGoods'");
        target.et_ProjectGoods = (EditText)finder.castView(view, R.id.et_ProjectGoods, "field 'et_ProjectGoods'");
        view = (View)finder.findRequiredView(source, R.id.tv_CommodityAfterSaleCount, "field 'tvCommodityAfterSaleCount'");
        target.tvCommodityAfterSaleCount = (TextView)finder.castView(view, R.id.tv_CommodityAfterSaleCount, "field 'tvCommodityAfterSaleCount'");
        view = (View)finder.findRequiredView(source, R.id.rv_CommodityAfterSaleImg, "field 'rvCommodityAfterSaleImg'");
        target.rvCommodityAfterSaleImg = (RecyclerView)finder.castView(view, R.id.rv_CommodityAfterSaleImg, "field 'rvCommodityAfterSaleImg'");
        view = (View)finder.findRequiredView(source, R.id.ll_CommodityAfterSale, "field 'llCommodityAfterSale'");
        target.llCommodityAfterSale = (LinearLayout)finder.castView(view, R.id.ll_CommodityAfterSale, "field 'llCommodityAfterSale'");
        // The issue intro section repeats the same four-view set: text, count, images and
        // container.
        view = (View)finder.findRequiredView(source, R.id.et_IssueIntro, "field 'etIssueIntro'");
        target.etIssueIntro = (EditText)finder.castView(view, R.id.et_IssueIntro, "field 'etIssueIntro'");
        view = (View)finder.findRequiredView(source, R.id.tv_IssueIntroCount, "field 'tvIssueIntroCount'");
        target.tvIssueIntroCount = (TextView)finder.castView(view, R.id.tv_IssueIntroCount, "field 'tvIssueIntroCount'");
        // Bound without an adapter, like every other RecyclerView here.
        view = (View)finder.findRequiredView(source, R.id.rv_IssueIntroImg, "field 'rvIssueIntroImg'");
        target.rvIssueIntroImg = (RecyclerView)finder.castView(view, R.id.rv_IssueIntroImg, "field 'rvIssueIntroImg'");
        view = (View)finder.findRequiredView(source, R.id.ll_IssueIntro, "field 'llIssueIntro'");
        target.llIssueIntro = (LinearLayout)finder.castView(view, R.id.ll_IssueIntro, "field 'llIssueIntro'");
        // The last lookup; if it fails, every field before it is already set while rela stays
        // unset.
        view = (View)finder.findRequiredView(source, R.id.rela, "field 'rela'");
        target.rela = (RelativeLayout)finder.castView(view, R.id.rela, "field 'rela'");
    }

    /**
     * Clears each field bind set so the activity stops holding view references; it does not remove
     * the click listeners, which stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        // After this runs, any access to these fields in the activity sees null, so code that runs
        // late must check before using them.
        target.ivBack = null;
        target.etProjectName = null;
        target.tvProjectAddress = null;
        target.ivProjectUnitPriceReduce = null;
        target.etProjectUnitPrice = null;
        target.ivProjectUnitPriceAdd = null;
        target.etProjectDistributionCount = null;
        target.tvProjectDocumentCount = null;
        target.tvProjectTotalPrice = null;
        target.etProjectVoucherContains = null;
        target.ivProjectIntroduceSelect = null;
        target.etProjectIntroduce = null;
        target.tvProjectIntroduceCount = null;
        target.rvProjectIntroImg = null;
        target.etCommodityName = null;
        target.tvCommodityType = null;
        target.ivCommodityProductSelect = null;
        target.ivCommodityPackingSelect = null;
        target.ivCommodityAfterSaleSelect = null;
        target.etCommodityTime = null;
        target.etIssueName = null;
        target.etIssueMobile = null;
        target.ivIssueIntroSelect = null;
        target.ivCheckAgree = null;
        target.tvReadAndAgree = null;
        target.tvPublishProject = null;
        target.llProjectIntroduce = null;
        target.tvCommodityQualifyNor = null;
        target.tvCommodityQualifySel = null;
        // Names like tv_PZYXQNor are cleared under the same names bind used, so a field added to
        // bind needs a matching line here.
        target.tv_PZYXQNor = null;
        target.tv_PZYXQSel = null;
        target.llpzyxq = null;
        target.tv_threemon = null;
        target.tv_sixmon = null;
        target.tv_trwmon = null;
        target.tv_zdy = null;
        target.tv_wxts = null;
        target.labelCommodityQualify = null;
        target.rvCommodityQualifyImg = null;
        target.llCommodityQualify = null;
        target.etCommodityProduct = null;
        target.tvCommodityProductCount = null;
        target.rvCommodityProductImg = null;
        target.llCommodityProduct = null;
        target.etCommodityPacking = null;
        target.tvCommodityPackingCount = null;
        target.rvCommodityPackingImg = null;
        target.llCommodityPacking = null;
        target.etCommodityAfterSale = null;
        // Cleared in the same order bind assigned it, between the after-sale fields.
        target.et_ProjectGoods = null;
        target.tvCommodityAfterSaleCount = null;
        target.rvCommodityAfterSaleImg = null;
        target.llCommodityAfterSale = null;
        target.etIssueIntro = null;
        target.tvIssueIntroCount = null;
        target.rvIssueIntroImg = null;
        target.llIssueIntro = null;
        // The last field bind assigns, so every field bind sets is reset by the time unbind
        // returns.
        target.rela = null;
    }
}
