package com.ss.android.lark.widget.richtext;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A rich text document: its elements by id, the ids of the top-level elements in order, and the
 * plain text it reads as.
 */
public class RichText {
    private List<String> elementIds = new ArrayList<>();
    private Map<String, RichTextElement> elements = new LinkedHashMap<>();
    private String innerText = "";

    public List<String> getElementIds() {
        return elementIds;
    }

    public void setElementIds(List<String> elementIds) {
        this.elementIds = elementIds;
    }

    public Map<String, RichTextElement> getElements() {
        return elements;
    }

    public void setElements(Map<String, RichTextElement> elements) {
        this.elements = elements;
    }

    public String getInnerText() {
        return innerText;
    }

    public void setInnerText(String innerText) {
        this.innerText = innerText;
    }
}
