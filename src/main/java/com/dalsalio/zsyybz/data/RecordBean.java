/*
 * Holds twenty-one string values in a plain mutable container, each with its own getter and setter
 * and no other logic.
 */
package com.dalsalio.zsyybz.data;

/**
 * The class and all accessors are final, and there is only the default constructor, so every slot
 * starts null. No equals, hashCode or toString is defined, so two instances with identical slot
 * values are unequal under equals and hash by identity.
 */
public final class RecordBean {
    /**
     * No slot has a default or any validation. A setter stores exactly the reference it is given,
     * including null or an empty string, and the matching getter returns that same reference.
     */
    private String slot01;
    private String slot02;
    private String slot03;
    private String slot04;
    private String slot05;
    private String slot06;
    private String slot07;
    private String slot08;
    private String slot09;
    private String slot10;
    private String slot11;
    private String slot12;
    private String slot13;
    private String slot14;
    private String slot15;
    private String slot16;
    private String slot17;
    private String slot18;
    private String slot19;
    private String slot20;
    private String slot21;

    
    /**
     * Returns null until setSlot01 has been called, and the same holds for each other slot and its
     * setter.
     */
    public final String getSlot01() {
        return this.slot01;
    }
    
    public final void setSlot01(final String slot01) {
        this.slot01 = slot01;
    }
    
    
    public final String getSlot02() {
        return this.slot02;
    }
    
    public final void setSlot02(final String slot02) {
        this.slot02 = slot02;
    }
    
    public final String getSlot03() {
        return this.slot03;
    }
    
    public final void setSlot03(final String slot03) {
        this.slot03 = slot03;
    }
    
    
    public final String getSlot04() {
        return this.slot04;
    }
    
    public final void setSlot04(final String slot04) {
        this.slot04 = slot04;
    }
    
    
    public final String getSlot05() {
        return this.slot05;
    }
    
    public final void setSlot05(final String slot05) {
        this.slot05 = slot05;
    }
    
    
    public final String getSlot06() {
        return this.slot06;
    }
    
    public final void setSlot06(final String slot06) {
        this.slot06 = slot06;
    }
    
    
    public final String getSlot07() {
        return this.slot07;
    }
    
    public final void setSlot07(final String slot07) {
        this.slot07 = slot07;
    }
    
    
    public final String getSlot08() {
        return this.slot08;
    }
    
    public final void setSlot08(final String slot08) {
        this.slot08 = slot08;
    }
    
    
    public final String getSlot09() {
        return this.slot09;
    }
    
    public final void setSlot09(final String slot09) {
        this.slot09 = slot09;
    }
    
    
    public final String getSlot10() {
        return this.slot10;
    }
    
    public final void setSlot10(final String slot10) {
        this.slot10 = slot10;
    }
    
    
    public final String getSlot11() {
        return this.slot11;
    }
    
    public final void setSlot11(final String slot11) {
        this.slot11 = slot11;
    }
    
    
    public final String getSlot12() {
        return this.slot12;
    }
    
    public final void setSlot12(final String slot12) {
        this.slot12 = slot12;
    }
    
    
    public final String getSlot13() {
        return this.slot13;
    }
    
    public final void setSlot13(final String slot13) {
        this.slot13 = slot13;
    }
    
    
    public final String getSlot14() {
        return this.slot14;
    }
    
    public final void setSlot14(final String slot14) {
        this.slot14 = slot14;
    }
    
    
    public final String getSlot15() {
        return this.slot15;
    }
    
    public final void setSlot15(final String slot15) {
        this.slot15 = slot15;
    }
    
    
    public final String getSlot16() {
        return this.slot16;
    }
    
    public final void setSlot16(final String slot16) {
        this.slot16 = slot16;
    }
    
    
    public final String getSlot17() {
        return this.slot17;
    }
    
    public final void setSlot17(final String slot17) {
        this.slot17 = slot17;
    }
    
    
    public final String getSlot18() {
        return this.slot18;
    }
    
    public final void setSlot18(final String slot18) {
        this.slot18 = slot18;
    }
    
    
    public final String getSlot19() {
        return this.slot19;
    }
    
    public final void setSlot19(final String slot19) {
        this.slot19 = slot19;
    }
    
    
    public final String getSlot20() {
        return this.slot20;
    }
    
    public final void setSlot20(final String slot20) {
        this.slot20 = slot20;
    }
    
    
    public final String getSlot21() {
        return this.slot21;
    }
    
    public final void setSlot21(final String slot21) {
        this.slot21 = slot21;
    }
}
