/*
 * Serializable bean grouping a list of Product entries under a product type name and a path
 * string, filled either by the three-argument constructor or by the setters with no validation.
 */
package com.zendevo.ati.whatiesdk.bean;

import java.io.Serializable;
import java.util.List;

public class ProductSortVo implements Serializable {
	private String productTypeNewName;
	private String path;
	private List<Product> productList;
	public String getPath() {
		return path;
	}
	/**
	 * Returns the stored list itself, not a copy.
	 */
	public List<Product> getProductList() {
		return productList;
	}
	public String getProductTypeNewName() {
		return productTypeNewName;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public void setProductList(List<Product> productList) {
		this.productList = productList;
	}
	public void setProductTypeNewName(String productTypeNewName) {
		this.productTypeNewName = productTypeNewName;
	}
	public ProductSortVo() {

	}
	public ProductSortVo(String productTypeNewName, String path, List<Product> productList) {
		this.productTypeNewName = productTypeNewName;
		this.path = path;
		this.productList = productList;
	}
	
	
}
