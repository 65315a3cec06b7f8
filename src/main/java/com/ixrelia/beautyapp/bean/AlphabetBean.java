/*
 * Plain mutable holder with get/set pairs and no checks; a field left unset reads back as null,
 * which is how a caller tells a header row from a brand row.
 */
package com.ixrelia.beautyapp.bean;

/**
 * 品牌选择列表的一项: 字母标题 (只有 firstAlphabet) 或品牌 (brandId + brandName)
 */
public class AlphabetBean {

    private String firstAlphabet;
    private String brandId;
    private String brandName;

    public String getFirstAlphabet() {
        return firstAlphabet;
    }

    public void setFirstAlphabet(String firstAlphabet) {
        this.firstAlphabet = firstAlphabet;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
}
