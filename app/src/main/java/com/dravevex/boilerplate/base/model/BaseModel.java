/*
 * A value object filled through its Builder. The builder makes one BaseModel up front, and each
 * setter writes a list straight into it and returns the builder for chaining. build() then hands
 * that object out. The getters return the stored lists as they are.
 */
package com.dravevex.boilerplate.base.model;

import com.dravevex.boilerplate.model.article.Article;
import com.dravevex.boilerplate.model.chaplain.Chaplain;
import com.dravevex.boilerplate.model.chaplain.ChaplainProfile;
import com.dravevex.boilerplate.model.chaplain.ChaplainScheduleOnline;

import java.util.List;

/**
 * Carries the lists of two combined requests to one subscriber; a list that was not set stays null.
 */
public class BaseModel {

    private List<Article> articles;
    private List<Chaplain> chaplains;
    private List<ChaplainScheduleOnline> chaplainScheduleOnlines;
    private List<ChaplainProfile> chaplainProfiles;

    public List<Article> getArticles() {
        return articles;
    }

    public List<Chaplain> getChaplains() {
        return chaplains;
    }

    public List<ChaplainScheduleOnline> getChaplainScheduleOnlines() {
        return chaplainScheduleOnlines;
    }

    public List<ChaplainProfile> getChaplainProfiles() {
        return chaplainProfiles;
    }

    public static class Builder {
        /**
         * One instance per builder: build() returns this same object on every call, not a copy, so
         * a setter called after build() also changes every model already handed out.
         */
        private final BaseModel model = new BaseModel();

        public Builder setArticles(List<Article> articles) {
            model.articles = articles;
            return this;
        }

        public Builder setChaplains(List<Chaplain> chaplains) {
            model.chaplains = chaplains;
            return this;
        }

        /**
         * Stores the whole list as given; passing null clears a list set earlier.
         */
        public Builder setChaplainScheduleOnline(List<ChaplainScheduleOnline> chaplainScheduleOnlines) {
            model.chaplainScheduleOnlines = chaplainScheduleOnlines;
            return this;
        }

        public Builder setChaplainProfile(List<ChaplainProfile> chaplainProfiles) {
            model.chaplainProfiles = chaplainProfiles;
            return this;
        }

        public BaseModel build() {
            return model;
        }
    }
}
