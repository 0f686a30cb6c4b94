package com.elbeno.hsd.adapter;

/**
 * 借款资料列表（借款资料页只声明了它，还没有用到）
 */
public class Borrowing_MaterialListAdapter {
}
