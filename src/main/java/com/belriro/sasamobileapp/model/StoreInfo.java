package com.belriro.sasamobileapp.model;

import java.io.Serializable;

/**
 * Placeholder data class: no members are read anywhere.
 */
public class StoreInfo implements Serializable {
}
