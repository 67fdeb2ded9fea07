/*
 * Callback for an item tap that passes the item's position and its object.
 */
package com.example.administrator.stuparentapp.listener;

public interface ViewItemClickListener {

    public void click(int position, Object object);
}
