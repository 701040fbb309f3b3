package com.velnerio.tyystation.model.response;

/**
 * Reply of uploadImage: the stored file's path.
 */
public class Result extends ListResponse<Result.DataBean> {

    /**
     * The path arrives inside a list under data, like the other list replies.
     */
    public static class DataBean {
        private String filePath;

        public String getFilePath() {
            return filePath;
        }
    }
}
