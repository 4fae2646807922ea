/*
 * Holds one entry in either of two shapes: a category tile with a name and a drawable id, or a
 * group with a category, name, link and database key. Each constructor sets only its own fields,
 * and the others stay null or 0.
 */
package com.FENNOTO.LatstNewGrpii;

public class Group {
    String name,link,catagary,key;
    int pic;
    Group(int pic){
        this.pic=pic;
    }
    Group(String name,int pic){
this.name=name;
this.pic=pic;
    }

    Group(String catagary,String name,String link){
        this.catagary=catagary;
        this.name=name;
        this.link=link;
    }
    /**
     * Used for entries read from the database. The key names the child at the root so that a
     * delete can find it again.
     */
    Group(String catagary,String name,String link,String key){
        this.catagary=catagary;
        this.name=name;
        this.link=link;
        this.key=key;
    }
    public String getName() {
        return name;
    }
    public String getLink() {
        return link;
    }
    public String getCatagary() {
        return catagary;
    }
    public int getPic() {
        return pic;
    }
    public String getKey() {
        return key;
    }
}
