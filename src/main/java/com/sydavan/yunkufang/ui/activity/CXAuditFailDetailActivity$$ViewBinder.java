/*
 * Wires the views of the audit-fail detail screen into fields of a CXAuditFailDetailActivity and
 * routes their clicks to it, using ButterKnife's older Finder-based binder contract. bind looks up
 * each required view by id in the given source, casts it to the target field's declared type and
 * stores it, and for clickable views adds a debouncing listener that forwards the clicked view to
 * target.onViewClicked. unbind later nulls the same fields, so bind must run before any field is
 * read and unbind must only follow a bind.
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
 * The type bound T extends CXAuditFailDetailActivity lets bind write the activity's view fields
 * and call onViewClicked directly. The fields must therefore be reachable from this package and
 * must not be private. A subclass of the activity can reuse this binder unchanged.
 */
public class CXAuditFailDetailActivity$$ViewBinder<T extends CXAuditFailDetailActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Binds in layout-independent order: every id is required, so if any one is absent the finder
     * throws at that point. Fields assigned before the throw stay set and their listeners stay
     * attached. The description strings are used only to name the field or method in that error
     * message. The local view is reused for each lookup; listeners never capture it and use only
     * target and the clicked view p0.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A required lookup rather than an optional one: a layout without iv_Back fails binding
        // immediately instead of leaving ivBack null for later code to trip on.
        view = (View) finder.findRequiredView(source, R.id.iv_Back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_Back, "field 'ivBack'");
        // Every clickable view in this method gets the same target.onViewClicked, so that method
        // must tell clicks apart by p0, typically by its id. ButterKnife's
        // DebouncingOnClickListener shares one enabled flag across all its instances and
        // re-enables it by posting to the main thread, so a second click on any bound view that
        // lands before that post runs is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Text inputs such as etProjectName get a field but no listener; reading or watching their
        // content is left to the activity.
        view = (View) finder.findRequiredView(source, R.id.et_ProjectName, "field 'etProjectName'");
        target.etProjectName = finder.castView(view, R.id.et_ProjectName, "field 'etProjectName'");
        // tvProjectAddress is both stored and clickable, so a tap on the address text reaches
        // onViewClicked just like the image buttons do.
        view = (View) finder.findRequiredView(source, R.id.tv_ProjectAddress, "field 'tvProjectAddress' and method 'onViewClicked'");
        target.tvProjectAddress = finder.castView(view, R.id.tv_ProjectAddress, "field 'tvProjectAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The unit-price reduce and add images bracket etProjectUnitPrice; both only forward to
        // onViewClicked, so any change to the price value happens in the activity, not here.
        view = (View) finder.findRequiredView(source, R.id.iv_ProjectUnitPriceReduce, "field 'ivProjectUnitPriceReduce' and method 'onViewClicked'");
        target.ivProjectUnitPriceReduce = finder.castView(view, R.id.iv_ProjectUnitPriceReduce, "field 'ivProjectUnitPriceReduce'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.et_ProjectUnitPrice, "field 'etProjectUnitPrice'");
        target.etProjectUnitPrice = finder.castView(view, R.id.et_ProjectUnitPrice, "field 'etProjectUnitPrice'");
        // castView casts to the type of the field being assigned. If the layout widget type and
        // the field type disagree, binding fails here with the quoted field name in the message.
        view = (View) finder.findRequiredView(source, R.id.iv_ProjectUnitPriceAdd, "field 'ivProjectUnitPriceAdd' and method 'onViewClicked'");
        target.ivProjectUnitPriceAdd = finder.castView(view, R.id.iv_ProjectUnitPriceAdd, "field 'ivProjectUnitPriceAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The distribution count, document count and total price views are bound without
        // listeners; any total computed from price and count lives in the activity.
        view = (View) finder.findRequiredView(source, R.id.et_ProjectDistributionCount, "field 'etProjectDistributionCount'");
        target.etProjectDistributionCount = finder.castView(view, R.id.et_ProjectDistributionCount, "field 'etProjectDistributionCount'");
        view = (View) finder.findRequiredView(source, R.id.tv_ProjectDocumentCount, "field 'tvProjectDocumentCount'");
        target.tvProjectDocumentCount = finder.castView(view, R.id.tv_ProjectDocumentCount, "field 'tvProjectDocumentCount'");
        view = (View) finder.findRequiredView(source, R.id.tv_ProjectTotalPrice, "field 'tvProjectTotalPrice'");
        target.tvProjectTotalPrice = finder.castView(view, R.id.tv_ProjectTotalPrice, "field 'tvProjectTotalPrice'");
        view = (View) finder.findRequiredView(source, R.id.et_ProjectVoucherContains, "field 'etProjectVoucherContains'");
        target.etProjectVoucherContains = finder.castView(view, R.id.et_ProjectVoucherContains, "field 'etProjectVoucherContains'");
        // ivProjectIntroduceSelect is clickable while the introduce text, counter and image list
        // below it are plain fields.
        view = (View) finder.findRequiredView(source, R.id.iv_ProjectIntroduceSelect, "field 'ivProjectIntroduceSelect' and method 'onViewClicked'");
        target.ivProjectIntroduceSelect = finder.castView(view, R.id.iv_ProjectIntroduceSelect, "field 'ivProjectIntroduceSelect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.et_ProjectIntroduce, "field 'etProjectIntroduce'");
        target.etProjectIntroduce = finder.castView(view, R.id.et_ProjectIntroduce, "field 'etProjectIntroduce'");
        view = (View) finder.findRequiredView(source, R.id.tv_ProjectIntroduceCount, "field 'tvProjectIntroduceCount'");
        target.tvProjectIntroduceCount = finder.castView(view, R.id.tv_ProjectIntroduceCount, "field 'tvProjectIntroduceCount'");
        // rvProjectIntroImg is only stored here; its adapter and layout manager must be set by the
        // activity before it can show items.
        view = (View) finder.findRequiredView(source, R.id.rv_ProjectIntroImg, "field 'rvProjectIntroImg'");
        target.rvProjectIntroImg = finder.castView(view, R.id.rv_ProjectIntroImg, "field 'rvProjectIntroImg'");
        view = (View) finder.findRequiredView(source, R.id.et_CommodityName, "field 'etCommodityName'");
        target.etCommodityName = finder.castView(view, R.id.et_CommodityName, "field 'etCommodityName'");
        // The commodity type text and the three commodity select images below all share the single
        // onViewClicked entry point.
        view = (View) finder.findRequiredView(source, R.id.tv_CommodityType, "field 'tvCommodityType' and method 'onViewClicked'");
        target.tvCommodityType = finder.castView(view, R.id.tv_CommodityType, "field 'tvCommodityType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_CommodityProductSelect, "field 'ivCommodityProductSelect' and method 'onViewClicked'");
        target.ivCommodityProductSelect = finder.castView(view, R.id.iv_CommodityProductSelect, "field 'ivCommodityProductSelect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_CommodityPackingSelect, "field 'ivCommodityPackingSelect' and method 'onViewClicked'");
        target.ivCommodityPackingSelect = finder.castView(view, R.id.iv_CommodityPackingSelect, "field 'ivCommodityPackingSelect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_CommodityAfterSaleSelect, "field 'ivCommodityAfterSaleSelect' and method 'onViewClicked'");
        target.ivCommodityAfterSaleSelect = finder.castView(view, R.id.iv_CommodityAfterSaleSelect, "field 'ivCommodityAfterSaleSelect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.et_CommodityTime, "field 'etCommodityTime'");
        target.etCommodityTime = finder.castView(view, R.id.et_CommodityTime, "field 'etCommodityTime'");
        view = (View) finder.findRequiredView(source, R.id.et_IssueName, "field 'etIssueName'");
        target.etIssueName = finder.castView(view, R.id.et_IssueName, "field 'etIssueName'");
        view = (View) finder.findRequiredView(source, R.id.et_IssueMobile, "field 'etIssueMobile'");
        target.etIssueMobile = finder.castView(view, R.id.et_IssueMobile, "field 'etIssueMobile'");
        view = (View) finder.findRequiredView(source, R.id.iv_IssueIntroSelect, "field 'ivIssueIntroSelect' and method 'onViewClicked'");
        target.ivIssueIntroSelect = finder.castView(view, R.id.iv_IssueIntroSelect, "field 'ivIssueIntroSelect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ivCheckAgree is clickable but tvReadAndAgree next to it is not, so only the image
        // responds to taps through this binder.
        view = (View) finder.findRequiredView(source, R.id.iv_CheckAgree, "field 'ivCheckAgree' and method 'onViewClicked'");
        target.ivCheckAgree = finder.castView(view, R.id.iv_CheckAgree, "field 'ivCheckAgree'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_ReadAndAgree, "field 'tvReadAndAgree'");
        target.tvReadAndAgree = finder.castView(view, R.id.tv_ReadAndAgree, "field 'tvReadAndAgree'");
        // tvPublishProject forwards to the same onViewClicked as every other control here; the
        // activity distinguishes it by the view passed in.
        view = (View) finder.findRequiredView(source, R.id.tv_PublishProject, "field 'tvPublishProject' and method 'onViewClicked'");
        target.tvPublishProject = finder.castView(view, R.id.tv_PublishProject, "field 'tvPublishProject'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here the container layouts (ll prefix) are bound as fields so the activity can
        // change their visibility or contents; none of them gets a listener.
        view = (View) finder.findRequiredView(source, R.id.ll_ProjectIntroduce, "field 'llProjectIntroduce'");
        target.llProjectIntroduce = finder.castView(view, R.id.ll_ProjectIntroduce, "field 'llProjectIntroduce'");
        // tvCommodityQualifyNor and tvCommodityQualifySel are bound as a pair, each clickable and
        // each routed to onViewClicked with itself as p0.
        view = (View) finder.findRequiredView(source, R.id.tv_CommodityQualifyNor, "field 'tvCommodityQualifyNor' and method 'onViewClicked'");
        target.tvCommodityQualifyNor = finder.castView(view, R.id.tv_CommodityQualifyNor, "field 'tvCommodityQualifyNor'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_CommodityQualifySel, "field 'tvCommodityQualifySel' and method 'onViewClicked'");
        target.tvCommodityQualifySel = finder.castView(view, R.id.tv_CommodityQualifySel, "field 'tvCommodityQualifySel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // labelCommodityQualify is cast to whatever type the field declares, so the view found at
        // this id must be of that type or binding fails here.
        view = (View) finder.findRequiredView(source, R.id.label_CommodityQualify, "field 'labelCommodityQualify'");
        target.labelCommodityQualify = finder.castView(view, R.id.label_CommodityQualify, "field 'labelCommodityQualify'");
        view = (View) finder.findRequiredView(source, R.id.rv_CommodityQualifyImg, "field 'rvCommodityQualifyImg'");
        target.rvCommodityQualifyImg = finder.castView(view, R.id.rv_CommodityQualifyImg, "field 'rvCommodityQualifyImg'");
        view = (View) finder.findRequiredView(source, R.id.ll_CommodityQualify, "field 'llCommodityQualify'");
        target.llCommodityQualify = finder.castView(view, R.id.ll_CommodityQualify, "field 'llCommodityQualify'");
        // The product, packing and after-sale groups each repeat one pattern: text input, counter
        // text, image list and container layout, all plain fields bound in that order.
        view = (View) finder.findRequiredView(source, R.id.et_CommodityProduct, "field 'etCommodityProduct'");
        target.etCommodityProduct = finder.castView(view, R.id.et_CommodityProduct, "field 'etCommodityProduct'");
        view = (View) finder.findRequiredView(source, R.id.tv_CommodityProductCount, "field 'tvCommodityProductCount'");
        target.tvCommodityProductCount = finder.castView(view, R.id.tv_CommodityProductCount, "field 'tvCommodityProductCount'");
        view = (View) finder.findRequiredView(source, R.id.rv_CommodityProductImg, "field 'rvCommodityProductImg'");
        target.rvCommodityProductImg = finder.castView(view, R.id.rv_CommodityProductImg, "field 'rvCommodityProductImg'");
        view = (View) finder.findRequiredView(source, R.id.ll_CommodityProduct, "field 'llCommodityProduct'");
        target.llCommodityProduct = finder.castView(view, R.id.ll_CommodityProduct, "field 'llCommodityProduct'");
        view = (View) finder.findRequiredView(source, R.id.et_CommodityPacking, "field 'etCommodityPacking'");
        target.etCommodityPacking = finder.castView(view, R.id.et_CommodityPacking, "field 'etCommodityPacking'");
        view = (View) finder.findRequiredView(source, R.id.tv_CommodityPackingCount, "field 'tvCommodityPackingCount'");
        target.tvCommodityPackingCount = finder.castView(view, R.id.tv_CommodityPackingCount, "field 'tvCommodityPackingCount'");
        view = (View) finder.findRequiredView(source, R.id.rv_CommodityPackingImg, "field 'rvCommodityPackingImg'");
        target.rvCommodityPackingImg = finder.castView(view, R.id.rv_CommodityPackingImg, "field 'rvCommodityPackingImg'");
        view = (View) finder.findRequiredView(source, R.id.ll_CommodityPacking, "field 'llCommodityPacking'");
        target.llCommodityPacking = finder.castView(view, R.id.ll_CommodityPacking, "field 'llCommodityPacking'");
        view = (View) finder.findRequiredView(source, R.id.et_CommodityAfterSale, "field 'etCommodityAfterSale'");
        target.etCommodityAfterSale = finder.castView(view, R.id.et_CommodityAfterSale, "field 'etCommodityAfterSale'");
        view = (View) finder.findRequiredView(source, R.id.tv_CommodityAfterSaleCount, "field 'tvCommodityAfterSaleCount'");
        target.tvCommodityAfterSaleCount = finder.castView(view, R.id.tv_CommodityAfterSaleCount, "field 'tvCommodityAfterSaleCount'");
        view = (View) finder.findRequiredView(source, R.id.rv_CommodityAfterSaleImg, "field 'rvCommodityAfterSaleImg'");
        target.rvCommodityAfterSaleImg = finder.castView(view, R.id.rv_CommodityAfterSaleImg, "field 'rvCommodityAfterSaleImg'");
        view = (View) finder.findRequiredView(source, R.id.ll_CommodityAfterSale, "field 'llCommodityAfterSale'");
        target.llCommodityAfterSale = finder.castView(view, R.id.ll_CommodityAfterSale, "field 'llCommodityAfterSale'");
        view = (View) finder.findRequiredView(source, R.id.et_IssueIntro, "field 'etIssueIntro'");
        target.etIssueIntro = finder.castView(view, R.id.et_IssueIntro, "field 'etIssueIntro'");
        // Unlike most fields, et_ProjectGoods keeps the underscore of its id in the field name,
        // and the description string matches it; the name in the string must match the field for
        // the error message to point to the right place.
        view = (View) finder.findRequiredView(source, R.id.et_ProjectGoods, "field 'et_ProjectGoods'");
        target.et_ProjectGoods = finder.castView(view, R.id.et_ProjectGoods, "field 'et_ProjectGoods'");
        view = (View) finder.findRequiredView(source, R.id.tv_IssueIntroCount, "field 'tvIssueIntroCount'");
        target.tvIssueIntroCount = finder.castView(view, R.id.tv_IssueIntroCount, "field 'tvIssueIntroCount'");
        view = (View) finder.findRequiredView(source, R.id.rv_IssueIntroImg, "field 'rvIssueIntroImg'");
        target.rvIssueIntroImg = finder.castView(view, R.id.rv_IssueIntroImg, "field 'rvIssueIntroImg'");
        view = (View) finder.findRequiredView(source, R.id.ll_IssueIntro, "field 'llIssueIntro'");
        target.llIssueIntro = finder.castView(view, R.id.ll_IssueIntro, "field 'llIssueIntro'");
        // tv_PZYXQNor and tv_PZYXQSel are a clickable pair bound like the qualify pair above, with
        // llpzyxq as their container.
        view = (View) finder.findRequiredView(source, R.id.tv_PZYXQNor, "field 'tv_PZYXQNor' and method 'onViewClicked'");
        target.tv_PZYXQNor = finder.castView(view, R.id.tv_PZYXQNor, "field 'tv_PZYXQNor'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_PZYXQSel, "field 'tv_PZYXQSel' and method 'onViewClicked'");
        target.tv_PZYXQSel = finder.castView(view, R.id.tv_PZYXQSel, "field 'tv_PZYXQSel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // llpzyxq is a plain field; any show or hide decision for it is made by the activity.
        view = (View) finder.findRequiredView(source, R.id.llpzyxq, "field 'llpzyxq'");
        target.llpzyxq = finder.castView(view, R.id.llpzyxq, "field 'llpzyxq'");
        // tv_threemon, tv_sixmon, tv_trwmon and tv_zdy are four clickable texts, all sending their
        // own view to onViewClicked.
        view = (View) finder.findRequiredView(source, R.id.tv_threemon, "field 'tv_threemon' and method 'onViewClicked'");
        target.tv_threemon = finder.castView(view, R.id.tv_threemon, "field 'tv_threemon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_sixmon, "field 'tv_sixmon' and method 'onViewClicked'");
        target.tv_sixmon = finder.castView(view, R.id.tv_sixmon, "field 'tv_sixmon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_trwmon, "field 'tv_trwmon' and method 'onViewClicked'");
        target.tv_trwmon = finder.castView(view, R.id.tv_trwmon, "field 'tv_trwmon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_zdy, "field 'tv_zdy' and method 'onViewClicked'");
        target.tv_zdy = finder.castView(view, R.id.tv_zdy, "field 'tv_zdy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_wxts and rela are plain fields with no listener.
        view = (View) finder.findRequiredView(source, R.id.tv_wxts, "field 'tv_wxts'");
        target.tv_wxts = finder.castView(view, R.id.tv_wxts, "field 'tv_wxts'");
        // rela is a required view like all others, so a layout without the rela id fails binding
        // here.
        view = (View) finder.findRequiredView(source, R.id.rela, "field 'rela'");
        target.rela = finder.castView(view, R.id.rela, "field 'rela'");
        // tv_DeleteProject gets a listener but no field, so the activity cannot reach this view
        // through a field and receives it only as p0 in onViewClicked. Its description mentions
        // only the method for the same reason.
        view = (View) finder.findRequiredView(source, R.id.tv_DeleteProject, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls every field set in bind, in the same order, so the activity holds no view references
     * after unbind. The click listeners are not removed from the views, and tv_DeleteProject has
     * no field to clear.
     */
    @Override
    public void unbind(T target) {
        // Any code that runs after unbind and reads these fields will see null, so such access
        // must be guarded or must finish before unbind.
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
        target.tvCommodityAfterSaleCount = null;
        target.rvCommodityAfterSaleImg = null;
        target.llCommodityAfterSale = null;
        target.etIssueIntro = null;
        // et_ProjectGoods is cleared under its underscored name, matching how it was assigned in
        // bind.
        target.et_ProjectGoods = null;
        target.tvIssueIntroCount = null;
        target.rvIssueIntroImg = null;
        target.llIssueIntro = null;
        target.tv_PZYXQNor = null;
        target.tv_PZYXQSel = null;
        target.llpzyxq = null;
        target.tv_threemon = null;
        target.tv_sixmon = null;
        target.tv_trwmon = null;
        target.tv_zdy = null;
        target.tv_wxts = null;
        // rela is the last field cleared; a new field added to bind must also be added to this
        // list, or it will keep its view after unbind.
        target.rela = null;
    }
}
