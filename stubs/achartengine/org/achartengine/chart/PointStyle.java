// Stand-in for achartengine (org.achartengine), written for this project: the shapes a series' points can take.
package org.achartengine.chart;

public enum PointStyle { X, CIRCLE, TRIANGLE, SQUARE, DIAMOND, POINT }
