/*
 * Feeds an ExpandableListView from a list of OrisonParent groups and their children, showing only
 * each title in a stock platform layout. setGroups replaces the whole list and triggers a redraw.
 * Ids are positions, which is why hasStableIds returns false.
 */
package com.zenranix.haloustadz.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import com.dravevex.boilerplate.data.orison.OrisonChild
import com.dravevex.boilerplate.data.orison.OrisonParent

/**
 * The groups of prayers, each with its prayers as children.
 */
class OrisonExpandableAdapter(private val context: Context) : BaseExpandableListAdapter() {

    /**
     * Empty until setGroups is called, so every count starts at 0.
     */
    private var mGroups: List<OrisonParent> = emptyList()

    fun setGroups(groups: List<OrisonParent>) {
        // The caller's list is kept as passed, not copied.
        mGroups = groups
        notifyDataSetChanged()
    }

    override fun getGroupCount(): Int = mGroups.size

    override fun getChildrenCount(groupPosition: Int): Int = mGroups[groupPosition].children.size

    override fun getGroup(groupPosition: Int): OrisonParent = mGroups[groupPosition]

    override fun getChild(groupPosition: Int, childPosition: Int): OrisonChild = mGroups[groupPosition].children[childPosition]

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    /**
     * The id is the child position alone, so children of different groups share ids; an id is
     * unique only inside its group.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun hasStableIds(): Boolean = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View =
        text(convertView, parent, android.R.layout.simple_expandable_list_item_1, getGroup(groupPosition).title)

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View =
        text(convertView, parent, android.R.layout.simple_list_item_1, getChild(groupPosition, childPosition).title)

    /**
     * Reuses the recycled view when one is given. Both stock layouts hold a TextView with id
     * text1, so one helper fills either, and a null title shows empty text.
     */
    private fun text(convertView: View?, parent: ViewGroup, layout: Int, text: String?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(layout, parent, false)
        (view.findViewById<TextView>(android.R.id.text1)).text = text
        return view
    }
}
