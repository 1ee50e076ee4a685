package com.torvibex.healthymall.module.home.mine.cityBean;

/**
 * An entry under a City (the element type of City.country); nothing reads its members.
 */
public class Country {
}
