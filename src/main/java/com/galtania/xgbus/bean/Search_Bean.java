/*
 * Declares no fields or methods, so every instance carries no data.
 */
package com.galtania.xgbus.bean;

public class Search_Bean {
}
