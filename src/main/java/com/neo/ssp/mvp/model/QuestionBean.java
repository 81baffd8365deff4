/*
 * Pairs a question with its answer. open lives here beside the data, so toggling it on a row
 * changes this object and survives a rebind of that row.
 */
package com.neo.ssp.mvp.model;

/**
 * One question and answer. open is the expanded state of the list and is false until set.
 */
public class QuestionBean {

    public String question;
    public String answer;
    public boolean open;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
