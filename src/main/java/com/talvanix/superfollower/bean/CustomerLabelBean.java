/*
 * Describes one label customization. At the top level it has size, language, image and a direction
 * flag. It also holds a list of ChooseTagItemsListBean text items, each placed by its own
 * TagStyleBean, and a list of LineArrayBean segments given by five Double values. A LabelNoBean
 * holds the product and contract data strings. A boolean selection flag sits on the same object as
 * the layout data. Each class here is a getter/setter holder that implements Serializable, so a
 * label with its nested items, lines and data can go through Java serialization as a whole.
 */
package com.talvanix.superfollower.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure; adding,
 * removing or retyping a field changes it, and labels serialized earlier then fail to read with
 * InvalidClassException.
 */
public class CustomerLabelBean implements Serializable {

    private String labelCustomizeId;

    private String labelType;

    /**
     * A primitive, so a direction that was never set reads as false and cannot be told apart from
     * an explicit false.
     */
    private boolean tagDirection;

    private String tagImage;

    private String tagLang;

    private String tagName;

    /**
     * Width and height are Strings, not numbers; callers that size anything from them must parse
     * them and handle null or non-numeric text.
     */
    private String tagWidth;

    private String tagHeight;

    private List<ChooseTagItemsListBean> chooseTagItemsList;

    private List<LineArrayBean> lineArray;

    /**
     * Holds one LabelNoBean rather than a list, so a label carries a single set of these data
     * values.
     */
    private LabelNoBean labelNoBean;

    /**
     * The field is named isSelected, but the accessor pair is isSelected()/setSelected(), so tools
     * that go by bean accessors see a property called selected, while tools that read fields see
     * isSelected.
     */
    private boolean isSelected;

    public String getLabelCustomizeId() {
        return labelCustomizeId;
    }

    public void setLabelCustomizeId(String labelCustomizeId) {
        this.labelCustomizeId = labelCustomizeId;
    }

    public String getLabelType() {
        return labelType;
    }

    public void setLabelType(String labelType) {
        this.labelType = labelType;
    }

    /**
     * Uses the get prefix for a primitive boolean; JavaBeans naming accepts get as well as is for
     * booleans, so this still forms a readable tagDirection property.
     */
    public boolean getTagDirection() {
        return tagDirection;
    }

    public void setTagDirection(boolean tagDirection) {
        this.tagDirection = tagDirection;
    }

    public String getTagImage() {
        return tagImage;
    }

    public void setTagImage(String tagImage) {
        this.tagImage = tagImage;
    }

    public String getTagLang() {
        return tagLang;
    }

    public void setTagLang(String tagLang) {
        this.tagLang = tagLang;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTagWidth() {
        return tagWidth;
    }

    public void setTagWidth(String tagWidth) {
        this.tagWidth = tagWidth;
    }

    public String getTagHeight() {
        return tagHeight;
    }

    public void setTagHeight(String tagHeight) {
        this.tagHeight = tagHeight;
    }

    /**
     * Returns the stored list itself, in the order the setter received; nothing here sorts the
     * items or removes duplicates.
     */
    public List<ChooseTagItemsListBean> getChooseTagItemsList() {
        return chooseTagItemsList;
    }

    public void setChooseTagItemsList(List<ChooseTagItemsListBean> chooseTagItemsList) {
        this.chooseTagItemsList = chooseTagItemsList;
    }

    /**
     * Returns the stored segment list directly; it is null until set, so callers must check for
     * null as well as for an empty list.
     */
    public List<LineArrayBean> getLineArray() {
        return lineArray;
    }

    public void setLineArray(List<LineArrayBean> lineArray) {
        this.lineArray = lineArray;
    }

    public LabelNoBean getLabelNoBean() {
        return labelNoBean;
    }

    public void setLabelNoBean(LabelNoBean labelNoBean) {
        this.labelNoBean = labelNoBean;
    }

    /**
     * False on a new instance until setSelected(true) is called.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * Each chosen item carries several independent strings (chinese, english, customize, example,
     * suffix, tag content, separator, attributes, logo source) and one TagStyleBean; nothing here
     * selects or combines them.
     */
    public static class ChooseTagItemsListBean implements Serializable {

        private String chinese;

        private String customize;

        private String english;

        private String example;

        private String suffix;

        private String tagContent;

        /**
         * Stored as given; no code in this class joins any values with it.
         */
        private String tagSeparator;

        private String correspondAttributes;

        private String logoSrc;

        /**
         * Null until set, so calling getTagStyle().getTopNumber() on an item without a style
         * throws NullPointerException.
         */
        private TagStyleBean tagStyle;

        public String getChinese() {
            return chinese;
        }

        public void setChinese(String chinese) {
            this.chinese = chinese;
        }

        public String getCustomize() {
            return customize;
        }

        public void setCustomize(String customize) {
            this.customize = customize;
        }

        public String getEnglish() {
            return english;
        }

        public void setEnglish(String english) {
            this.english = english;
        }

        public String getExample() {
            return example;
        }

        public void setExample(String example) {
            this.example = example;
        }

        public String getSuffix() {
            return suffix;
        }

        public void setSuffix(String suffix) {
            this.suffix = suffix;
        }

        public String getTagContent() {
            return tagContent;
        }

        public void setTagContent(String tagContent) {
            this.tagContent = tagContent;
        }

        public String getTagSeparator() {
            return tagSeparator;
        }

        public void setTagSeparator(String tagSeparator) {
            this.tagSeparator = tagSeparator;
        }

        public String getCorrespondAttributes() {
            return correspondAttributes;
        }

        public void setCorrespondAttributes(String correspondAttributes) {
            this.correspondAttributes = correspondAttributes;
        }

        public String getLogoSrc() {
            return logoSrc;
        }

        public void setLogoSrc(String logoSrc) {
            this.logoSrc = logoSrc;
        }

        public TagStyleBean getTagStyle() {
            return tagStyle;
        }

        public void setTagStyle(TagStyleBean tagStyle) {
            this.tagStyle = tagStyle;
        }

        /**
         * Mixes String and primitive double fields: align, font size, font weight, height and
         * width are text, while the two offsets are numbers.
         */
        public static class TagStyleBean implements Serializable {

            private String align;

            private String fontSize;

            private String fontWeight;

            private String height;

            private String width;

            /**
             * Primitive doubles default to 0.0, so an item whose offsets were never set sits at
             * 0.0/0.0 and looks the same as one placed there on purpose.
             */
            private double topNumber;

            private double leftNumber;

            public String getAlign() {
                return align;
            }

            public void setAlign(String align) {
                this.align = align;
            }

            public String getFontSize() {
                return fontSize;
            }

            public void setFontSize(String fontSize) {
                this.fontSize = fontSize;
            }

            public String getFontWeight() {
                return fontWeight;
            }

            public void setFontWeight(String fontWeight) {
                this.fontWeight = fontWeight;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public String getWidth() {
                return width;
            }

            public void setWidth(String width) {
                this.width = width;
            }

            public double getTopNumber() {
                return topNumber;
            }

            public void setTopNumber(double topNumber) {
                this.topNumber = topNumber;
            }

            public double getLeftNumber() {
                return leftNumber;
            }

            public void setLeftNumber(double leftNumber) {
                this.leftNumber = leftNumber;
            }
        }
    }

    /**
     * Holds five Double wrapper fields, and each one is null until set.
     */
    public static class LineArrayBean implements Serializable {

        /**
         * These are Double objects rather than primitives, so assigning getLw() or any of the
         * other getters to a double auto-unboxes and throws NullPointerException when the value
         * was never set; for example, double w = bean.getLw(); fails on a new instance.
         */
        private Double lw;

        private Double sx;

        private Double sy;

        private Double ex;

        private Double ey;

        public Double getLw() {
            return lw;
        }

        public void setLw(Double lw) {
            this.lw = lw;
        }

        public Double getSx() {
            return sx;
        }

        public void setSx(Double sx) {
            this.sx = sx;
        }

        public Double getSy() {
            return sy;
        }

        public void setSy(Double sy) {
            this.sy = sy;
        }

        public Double getEx() {
            return ex;
        }

        public void setEx(Double ex) {
            this.ex = ex;
        }

        public Double getEy() {
            return ey;
        }

        public void setEy(Double ey) {
            this.ey = ey;
        }
    }

    /**
     * Holds twenty-two String fields of product, colour, contract and order data; every one is
     * plain text, so values such as kgMeter are stored unparsed.
     */
    public static class LabelNoBean implements Serializable {

        private String addSoft;

        private String backgroundColor;

        private String colorNo;

        /**
         * contractNo and saleContractNo, and contractPurchaseId and saleContractId, are separate
         * fields, and nothing links them.
         */
        private String contractNo;

        private String contractPurchaseId;

        private String grayColor;

        private String grayColorNo;

        private String kgMeter;

        private String level;

        private String materialType;

        private String orderId;

        private String printNo;

        private String productName;

        private String productNo;

        private String productVat;

        private String saleContractId;

        private String saleContractNo;

        /**
         * Independent of the suffix field on ChooseTagItemsListBean; setting one never touches the
         * other.
         */
        private String suffix;

        private String title;

        private String unit;

        private String volumeNo;

        /**
         * Stored as a String; nothing here checks it against the TagStyleBean of any item.
         */
        private String tagStyleNo;

        public String getAddSoft() {
            return addSoft;
        }

        public void setAddSoft(String addSoft) {
            this.addSoft = addSoft;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public String getColorNo() {
            return colorNo;
        }

        public void setColorNo(String colorNo) {
            this.colorNo = colorNo;
        }

        public String getContractNo() {
            return contractNo;
        }

        public void setContractNo(String contractNo) {
            this.contractNo = contractNo;
        }

        public String getContractPurchaseId() {
            return contractPurchaseId;
        }

        public void setContractPurchaseId(String contractPurchaseId) {
            this.contractPurchaseId = contractPurchaseId;
        }

        public String getGrayColor() {
            return grayColor;
        }

        public void setGrayColor(String grayColor) {
            this.grayColor = grayColor;
        }

        public String getGrayColorNo() {
            return grayColorNo;
        }

        public void setGrayColorNo(String grayColorNo) {
            this.grayColorNo = grayColorNo;
        }

        public String getKgMeter() {
            return kgMeter;
        }

        public void setKgMeter(String kgMeter) {
            this.kgMeter = kgMeter;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getMaterialType() {
            return materialType;
        }

        public void setMaterialType(String materialType) {
            this.materialType = materialType;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getPrintNo() {
            return printNo;
        }

        public void setPrintNo(String printNo) {
            this.printNo = printNo;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductNo() {
            return productNo;
        }

        public void setProductNo(String productNo) {
            this.productNo = productNo;
        }

        public String getProductVat() {
            return productVat;
        }

        public void setProductVat(String productVat) {
            this.productVat = productVat;
        }

        public String getSaleContractId() {
            return saleContractId;
        }

        public void setSaleContractId(String saleContractId) {
            this.saleContractId = saleContractId;
        }

        public String getSaleContractNo() {
            return saleContractNo;
        }

        public void setSaleContractNo(String saleContractNo) {
            this.saleContractNo = saleContractNo;
        }

        public String getSuffix() {
            return suffix;
        }

        public void setSuffix(String suffix) {
            this.suffix = suffix;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getVolumeNo() {
            return volumeNo;
        }

        public void setVolumeNo(String volumeNo) {
            this.volumeNo = volumeNo;
        }

        public String getTagStyleNo() {
            return tagStyleNo;
        }

        public void setTagStyleNo(String tagStyleNo) {
            this.tagStyleNo = tagStyleNo;
        }
    }
}
