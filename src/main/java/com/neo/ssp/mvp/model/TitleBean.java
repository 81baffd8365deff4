package com.neo.ssp.mvp.model;

/**
 * Part of the licence recognition result (OrcBean); no field of it is read.
 */
public class TitleBean {
}
