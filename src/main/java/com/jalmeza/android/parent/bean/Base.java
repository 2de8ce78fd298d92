/*
 * Empty Serializable root type that several beans here extend.
 */
package com.jalmeza.android.parent.bean;

import java.io.Serializable;

public class Base implements Serializable{
}
