package accomplish.increasingly.whether.adjustment;

/**
 * 图片上传的返回：data 为上传后文件在服务器上的地址。
 */
public class NineWitness {

    public String code;
    public String msg;
    public String data;
}
