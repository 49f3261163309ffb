package com.privevel.common.base;

/**
 * potal类.
 */

public class BmpBaseAction extends BaseAction{
    
}
