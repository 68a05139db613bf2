/*
 * Connection listener that BaseApplication.initChat registers with the chat manager. Every
 * callback has an empty body, including the disconnect case with conflict in the message, and the
 * constructor keeps nothing.
 */
package com.peltemex.xishiguanjia;

import com.easemob.chat.ConnectionListener;

final class ConnectionStateListener implements ConnectionListener
{
    ConnectionStateListener(BaseApplication application)
    {
    }

    @Override
    public final void onReConnecting()
    {

    }

    @Override
    public final void onReConnected()
    {

    }

    @Override
    public final void onDisConnected(String errorMsg)
    {
        if (errorMsg != null && errorMsg.contains("conflict"))
        {
        }
    }

    @Override
    public final void onConnecting(String connectMessage)
    {

    }

    @Override
    public final void onConnected()
    {

    }

}
