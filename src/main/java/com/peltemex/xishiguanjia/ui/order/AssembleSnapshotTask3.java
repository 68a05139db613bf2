/*
 * Fetches the assemble snapshot for one order id and hands the result to OrderDetailInfoAcitvity.
 * The id arrives as the first execute argument, and doInBackground passes it to fetchAssemble,
 * which returns the decoded AssembleBean or null. onPostExecute stores that value in the
 * activity's assemble field and then asks the activity to redraw that section.
 */
package com.peltemex.xishiguanjia.ui.order;

import com.peltemex.xishiguanjia.bean.AssembleBean;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

final class AssembleSnapshotTask3 extends BaseAsyncTask
{

    private AssembleSnapshotTask3(OrderDetailInfoAcitvity orderDetailInfoAcitvity)
    {
        activity = orderDetailInfoAcitvity;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    AssembleSnapshotTask3(OrderDetailInfoAcitvity orderDetailInfoAcitvity, byte b)
    {
        this(orderDetailInfoAcitvity);
    }

    private static AssembleBean fetchAssemble(Long al[])
    {
        AssembleBean assembleBean;
        // Null or empty params give null without any request, and only al[0] is used, so extra ids
        // are ignored.
        if(al != null && al.length > 0)
        {
            Long long_l = al[0];
            assembleBean = null;
            try
            {
                // The id is appended directly to the path with no body, so id 42 posts to
                // .../assembleSnapshot/42.
                BaseBean baseBean = HttpUtils.getInstance().getDataByPost((new StringBuilder("https://api.service.example/xzbOrder/assembleSnapshot/")).append(long_l).toString(), null, AssembleBean.class);
                assembleBean = null;
                if(baseBean != null)
                {
                    boolean flag = baseBean.success.booleanValue();
                    assembleBean = null;
                    // Data is returned only when the response reports success; a failure response,
                    // a null response or any exception, which is swallowed, all leave null.
                    if(flag)
                        assembleBean = (AssembleBean)baseBean.data;
                }
            }
            catch(Exception exception) { }
            
        } else
        {
        	assembleBean = null;
        } 
        return assembleBean;
    }

    @Override
    protected final Object doInBackground(Object params[])
    {
        Long al[] = (Long[])params;
        return fetchAssemble(al);
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        AssembleBean assembleBean = (AssembleBean)result;
        super.onPostExecute(assembleBean);
        // The result is assigned even when null, so a failed fetch clears any earlier snapshot
        // before showAssembleInfo runs.
        activity.assemble = assembleBean;
        activity.showAssembleInfo();
    }

    @Override
    protected final void onPreExecute()
    {
        super.onPreExecute();
    }

    private OrderDetailInfoAcitvity activity;
}
