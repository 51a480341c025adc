/*
 * Holds one saved search made of a Long id, an int type, and start and end points. Each point is
 * given as latitude and longitude strings plus a value and a display name. One constructor fills
 * every field at once, and the no-arg constructor leaves all of them for the setters.
 */
package com.galtania.xgbus.bean;

public class SearchHistoryBean {
    /**
     * id is a boxed Long, so it stays null after the no-arg constructor, while type starts at 0.
     * Code that unboxes getId must check for null first.
     */
    private Long id;
    private int type;
    private String latStart;
    private String lonStart;
    private String start;
    private String latEnd;
    private String lonEnd;
    private String end;
    private String startName;
    private String endName;

    /**
     * Takes ten arguments in field order, and eight of them are Strings. Swapping latStart and
     * lonStart, for example, still compiles and stores each value in the other's field.
     */
    public SearchHistoryBean(Long id, int type, String latStart, String lonStart, String start, String latEnd, String lonEnd, String end, String startName, String endName) {
        this.id = id;
        this.type = type;
        this.latStart = latStart;
        this.lonStart = lonStart;
        this.start = start;
        this.latEnd = latEnd;
        this.lonEnd = lonEnd;
        this.end = end;
        this.startName = startName;
        this.endName = endName;
    }

    /**
     * Leaves every field at its default: id and all strings are null, and type is 0.
     */
    public SearchHistoryBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLatStart() {
        return latStart;
    }

    public void setLatStart(String latStart) {
        this.latStart = latStart;
    }

    public String getLonStart() {
        return lonStart;
    }

    public void setLonStart(String lonStart) {
        this.lonStart = lonStart;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getLatEnd() {
        return latEnd;
    }

    public void setLatEnd(String latEnd) {
        this.latEnd = latEnd;
    }

    public String getLonEnd() {
        return lonEnd;
    }

    public void setLonEnd(String lonEnd) {
        this.lonEnd = lonEnd;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getStartName() {
        return startName;
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }

    public String getEndName() {
        return endName;
    }

    public void setEndName(String endName) {
        this.endName = endName;
    }

    /**
     * Prints id and type unquoted and every string in single quotes. An unset id shows as id=null,
     * while an unset start shows as start='null'.
     */
    @Override
    public String toString() {
        return "SearchHistoryBean{" +
                "id=" + id +
                ", type=" + type +
                ", latStart='" + latStart + '\'' +
                ", lonStart='" + lonStart + '\'' +
                ", start='" + start + '\'' +
                ", latEnd='" + latEnd + '\'' +
                ", lonEnd='" + lonEnd + '\'' +
                ", end='" + end + '\'' +
                ", startName='" + startName + '\'' +
                ", endName='" + endName + '\'' +
                '}';
    }
}
