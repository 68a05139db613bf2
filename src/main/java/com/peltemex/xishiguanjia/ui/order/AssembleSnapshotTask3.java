package com.peltemex.xishiguanjia.ui.order;

import com.peltemex.xishiguanjia.bean.AssembleBean;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

final class AssembleSnapshotTask3 extends BaseAsyncTask
{

    private AssembleSnapshotTask3(OrderDetailInfoAcitvity orderdetailinfoacitvity)
    {
        activity = orderdetailinfoacitvity;
    }

    AssembleSnapshotTask3(OrderDetailInfoAcitvity orderdetailinfoacitvity, byte b)
    {
        this(orderdetailinfoacitvity);
    }

    /**
     * Only the first id is used. A null or empty array, a null or unsuccessful response, or any
     * exception all give null.
     */
    private static AssembleBean fetchAssemble(Long al[])
    {
        AssembleBean assemblebean;
        if(al != null && al.length > 0)
        {
            Long long_l = al[0];
            assemblebean = null;
            try
            {
                // For example, id 42 posts to ".../assembleSnapshot/42"; a null id is appended as
                // the text "null".
                BaseBean baseBean = HttpUtils.getInstance().getDataByPost((new StringBuilder("https://api.service.example/xzbOrder/assembleSnapshot/")).append(long_l).toString(), null, AssembleBean.class);
                assemblebean = null;
                if(baseBean != null)
                {
                    boolean flag = baseBean.success.booleanValue();
                    assemblebean = null;
                    if(flag)
                        assemblebean = (AssembleBean)baseBean.data;
                }
            }
            catch(Exception exception) { }
            
        } else
        {
        	assemblebean = null;
        } 
        return assemblebean;
    }

    @Override
    protected final Object doInBackground(Object aobj[])
    {
        Long al[] = (Long[])aobj;
        return fetchAssemble(al);
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        AssembleBean assemblebean = (AssembleBean)obj;
        super.onPostExecute(assemblebean);
        // The result is assigned even when null, so a failed fetch clears any earlier snapshot
        // before showAssembleInfo runs.
        activity.assemble = assemblebean;
        activity.showAssembleInfo();
    }

    @Override
    protected final void onPreExecute()
    {
        super.onPreExecute();
    }

    private OrderDetailInfoAcitvity activity;
}
