/*
 * Bundles seven lists into one object: featured videos, featured content, categories, featured
 * tags, featured categories, global settings and search suggestions. Getters return the stored
 * list itself and setters keep the list they are given, so changes made through either side are
 * shared. The fields are package-private, so code in com.quanotor.data can also read or write them
 * directly. A list that was never set reads as null.
 */
package com.quanotor.data;

import java.util.List;

public class HomeJson {

    List<AllVideos> mFeaturedVideos;
    List<FeaturedContent> mFeaturedContent;
    List<Category> mCategoryList;
    List<FeaturedTags> mFeaturedTags;
    /**
     * Holds Category objects just as mCategoryList does, but the two lists are separate and are
     * set independently.
     */
    List<Category> mFeaturedCategories;
    List<GlobalSettings> mGsettings;

    List<SearchSuggestions> mSearchSuggestions;

    public List<SearchSuggestions> getmSearchSuggestions() {
        return mSearchSuggestions;
    }

    public void setmSearchSuggestions(List<SearchSuggestions> mSearchSuggestions) {
        this.mSearchSuggestions = mSearchSuggestions;
    }

    public List<GlobalSettings> getmGsettings() {
        return mGsettings;
    }

    public void setmGsettings(List<GlobalSettings> mGsettings) {
        this.mGsettings = mGsettings;
    }

    public List<AllVideos> getmFeaturedVideos() {
        return mFeaturedVideos;
    }

    public void setmFeaturedVideos(List<AllVideos> mFeaturedVideos) {
        this.mFeaturedVideos = mFeaturedVideos;
    }

    public List<FeaturedContent> getmFeaturedContent() {
        return mFeaturedContent;
    }

    public void setmFeaturedContent(List<FeaturedContent> mFeaturedContent) {
        this.mFeaturedContent = mFeaturedContent;
    }

    public List<Category> getmCategoryList() {
        return mCategoryList;
    }

    public void setmCategoryList(List<Category> mCategoryList) {
        this.mCategoryList = mCategoryList;
    }

    public List<FeaturedTags> getmFeaturedTags() {
        return mFeaturedTags;
    }

    public void setmFeaturedTags(List<FeaturedTags> mFeaturedTags) {
        this.mFeaturedTags = mFeaturedTags;
    }

    public List<Category> getmFeaturedCategories() {
        return mFeaturedCategories;
    }

    public void setmFeaturedCategories(List<Category> mFeaturedCategories) {
        this.mFeaturedCategories = mFeaturedCategories;
    }
}
