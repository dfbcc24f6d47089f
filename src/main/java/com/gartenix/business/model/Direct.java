package com.gartenix.business.model;

/**
 * 直采
 *
 */
public class Direct extends Bonded
{


}
